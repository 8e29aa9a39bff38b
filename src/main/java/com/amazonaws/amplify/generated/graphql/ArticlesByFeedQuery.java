/*
 * Describes one GraphQL read, "ArticlesByFeed", for the Apollo client API: it carries the query
 * text, the variables to send, and mappers that turn the response into immutable objects and back.
 * A caller collects up to six inputs through the constructor or Builder, and they are held in
 * Variables. The client reads queryDocument, variables() and Variables.marshaller to send the
 * request. It then parses the reply through responseFieldMapper, which goes Data.Mapper, then
 * ArticlesByFeed.Mapper, then Item.Mapper. Each mapper reads fields in the order of its class's
 * static fields array. The value classes cache toString and hashCode on first use.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import type.CustomType;
import type.ModelArticleFilterInput;
import type.ModelFloatFilterInput;
import type.ModelSortDirection;

public final class ArticlesByFeedQuery implements Query {
  /**
   * A single static instance is shared by every query object; name() returns it, and its text
   * matches the operation name inside queryDocument.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "ArticlesByFeed";
    }
  };

  private final Variables variables;

  /**
   * Any of the six arguments may be null; they pass unchanged into Variables, and Builder.build
   * ends up here as well.
   */
  public ArticlesByFeedQuery(String feedid, ModelFloatFilterInput timestamp,
      ModelSortDirection sortDirection, ModelArticleFilterInput filter, Integer limit,
      String nextToken) {
    variables = new Variables(feedid, timestamp, sortDirection, filter, limit, nextToken);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier that does not depend on the variables, so every instance reports
    // the same value.
    return "2c56e4ce5e3462c5ce8f496b3691ac47eeef2a10ec9462786eac760be523459b";
  }

  @Override
  public String queryDocument() {
    // The arguments and selections here must stay in step with Variables, Data.fields,
    // ArticlesByFeed.fields and Item.fields. Adding or removing a selected field also means
    // changing the matching fields array, mapper, marshaller and constructor, or reading and
    // writing will go out of line.
    return "query ArticlesByFeed($feedid: String, $timestamp: ModelFloatKeyConditionInput, $sortDirection: ModelSortDirection, $filter: ModelArticleFilterInput, $limit: Int, $nextToken: String) {\n"
        + "  articlesByFeed(feedid: $feedid, timestamp: $timestamp, sortDirection: $sortDirection, filter: $filter, limit: $limit, nextToken: $nextToken) {\n"
        + "    __typename\n"
        + "    items {\n"
        + "      __typename\n"
        + "      id\n"
        + "      timestamp\n"
        + "      url\n"
        + "      country\n"
        + "      feedid\n"
        + "      title\n"
        + "      urlToImage\n"
        + "      titleFeed\n"
        + "      category\n"
        + "      mercury\n"
        + "      publishedAt\n"
        + "    }\n"
        + "    nextToken\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call, and it carries its own chain of child mappers for the
    // nested objects.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns its argument unchanged, so the Data that wrapData passes through it is not altered
   * here.
   */
  public Data postProcess(final Data data) {
    return data;
  }

  /**
   * The cast assumes the client hands back a Data built by this query's mapper; a Data from any
   * other operation would fail with ClassCastException.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    Data result = (Data) data;
    postProcess(result);
    return result;
  }

  /**
   * Every field starts as null, and any setter left uncalled sends null for that variable. Setters
   * return this for chaining, and the package-private constructor makes builder() the way in from
   * outside the package.
   */
  public static final class Builder {
    private String feedid;

    private ModelFloatFilterInput timestamp;

    private ModelSortDirection sortDirection;

    private ModelArticleFilterInput filter;

    private Integer limit;

    private String nextToken;

    Builder() {
    }

    public Builder feedid(String feedid) {
      this.feedid = feedid;
      return this;
    }

    public Builder timestamp(ModelFloatFilterInput timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder sortDirection(ModelSortDirection sortDirection) {
      this.sortDirection = sortDirection;
      return this;
    }

    public Builder filter(ModelArticleFilterInput filter) {
      this.filter = filter;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    /**
     * Each call creates a new query from the current values, so one builder can be changed and
     * built again without touching queries it produced before.
     */
    public ArticlesByFeedQuery build() {
      return new ArticlesByFeedQuery(feedid, timestamp, sortDirection, filter, limit, nextToken);
    }
  }

  /**
   * Keeps each value twice: in final fields, which the marshaller writes out, and in valueMap,
   * which serves name-based lookups.
   */
  public static final class Variables extends Operation.Variables {
    private final String feedid;

    private final ModelFloatFilterInput timestamp;

    private final ModelSortDirection sortDirection;

    private final ModelArticleFilterInput filter;

    private final Integer limit;

    private final String nextToken;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists keys in the order the constructor
     * puts them. Being transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(final String feedid, final ModelFloatFilterInput timestamp,
        final ModelSortDirection sortDirection, final ModelArticleFilterInput filter,
        final Integer limit, final String nextToken) {
      this.feedid = feedid;
      this.timestamp = timestamp;
      this.sortDirection = sortDirection;
      this.filter = filter;
      this.limit = limit;
      this.nextToken = nextToken;
      // All six keys are put even when their value is null, so the map always has exactly six
      // entries.
      valueMap.put("feedid", feedid);
      valueMap.put("timestamp", timestamp);
      valueMap.put("sortDirection", sortDirection);
      valueMap.put("filter", filter);
      valueMap.put("limit", limit);
      valueMap.put("nextToken", nextToken);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Nested inputs are written through their own marshallers, and an enum is sent as its
          // constant name via name(). A null value in either case is passed on as null rather than
          // skipped.
          writer.writeString("feedid", feedid);
          writer.writeObject("timestamp", timestamp != null ? timestamp.marshaller() : null);
          writer.writeString("sortDirection", sortDirection != null ? sortDirection.name() : null);
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
          // limit is a boxed Integer, so a limit never set on the builder reaches the writer as
          // null.
          writer.writeInt("limit", limit);
          writer.writeString("nextToken", nextToken);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot add or overwrite variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds the one top-level field. Each argument entry maps an argument name to a variable
     * reference of the form kind Variable and variableName, which ties it to the same-named key in
     * Variables. The true flag marks the field as optional, matching the null handling in
     * marshaller and the mapper.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("articlesByFeed", "articlesByFeed", new UnmodifiableMapBuilder<String, Object>(6)
      .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "filter")
        .build())
      .put("sortDirection", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "sortDirection")
        .build())
      .put("feedid", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "feedid")
        .build())
      .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "nextToken")
        .build())
      .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
        .build())
      .put("timestamp", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "timestamp")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, since the field is declared optional and the constructor does not check it.
     */
    final ArticlesByFeed articlesByFeed;

    /**
     * These three caches are volatile so other threads see filled values. Two threads racing here
     * only compute the same result twice, because every input field is final.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(ArticlesByFeed articlesByFeed) {
      this.articlesByFeed = articlesByFeed;
    }

    public ArticlesByFeed getArticlesByFeed() {
      return this.articlesByFeed;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the field when articlesByFeed is absent instead of calling a
          // marshaller on null.
          writer.writeObject(fields[0], articlesByFeed != null ? articlesByFeed.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and then reused. It includes the nested object's own toString, which lists
      // every item.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "articlesByFeed=" + articlesByFeed
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both hold null or their ArticlesByFeed values are equal.
        return ((this.articlesByFeed == null) ? (that.articlesByFeed == null) : this.articlesByFeed.equals(that.articlesByFeed));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With h starting at 1 and multiplied by 1000003, a null articlesByFeed yields 1000003.
      // Otherwise the result is 1000003 XOR the child's hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (articlesByFeed == null) ? 0 : articlesByFeed.hashCode();
        cachedHashCode = h;
        // A separate flag is used instead of testing the cache for zero, so a real hash of 0 is
        // not recomputed. The value is written before the flag so that a thread seeing the flag as
        // true also sees the value.
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is created per Data.Mapper and reused for every read this mapper
       * performs.
       */
      final ArticlesByFeed.Mapper articlesByFeedFieldMapper = new ArticlesByFeed.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The object reader is a callback: reading fields[0] hands the nested reader to
        // ArticlesByFeed.Mapper, and the result becomes the Data's only field.
        final ArticlesByFeed articlesByFeed = reader.readObject(fields[0], new ResponseReader.ObjectReader<ArticlesByFeed>() {
          @Override
          public ArticlesByFeed read(ResponseReader reader) {
            return articlesByFeedFieldMapper.map(reader);
          }
        });
        return new Data(articlesByFeed);
      }
    }
  }

  public static class ArticlesByFeed {
    /**
     * Index order matters: marshaller and Mapper refer to entries 0, 1 and 2 by position. The
     * false flag on __typename makes it required, while items and nextToken are optional.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final List<Item> items;

    final String nextToken;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public ArticlesByFeed(String typename, List<Item> items, String nextToken) {
      // Only __typename is required here; items and nextToken may be null, and the list reference
      // is stored as given.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.items = items;
      this.nextToken = nextToken;
    }

    public List<Item> getItems() {
      return this.items;
    }

    public String getNextToken() {
      return this.nextToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The list writer receives each element as Object and casts it to Item, so items must
          // hold only Item values for writing to succeed.
          writer.writeList(fields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Item) value).marshaller());
            }
          });
          writer.writeString(fields[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ArticlesByFeed{"
          + "__typename=" + typename + ", "
          + "items=" + items + ", "
          + "nextToken=" + nextToken
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ArticlesByFeed) {
        ArticlesByFeed that = (ArticlesByFeed) o;
        // typename.equals is called without a null test because the constructor has already
        // rejected a null typename; the other two fields are compared null-aware.
        return ((this.typename.equals(that.typename)))
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The hash chains the fields in a fixed order: h = ((((1000003 ^ typename) * 1000003) ^
        // items) * 1000003) ^ nextToken, with 0 used for any null field.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ArticlesByFeed> {
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public ArticlesByFeed map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Reading goes list to element to object, and each element's fields are handed to the
        // shared Item.Mapper.
        final List<Item> items = reader.readList(fields[1], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        // The value read here has the same type as the nextToken variable, so it can be passed
        // back through Builder.nextToken in a later request.
        final String nextToken = reader.readString(fields[2]);
        return new ArticlesByFeed(typename, items, nextToken);
      }
    }
  }

  public static class Item {
    /**
     * Holds twelve entries whose positions are used by marshaller and Mapper and match the
     * constructor's parameter order. The first five are required, marked with false, and index 1
     * is the ID custom type.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("timestamp", "timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("feedid", "feedid", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("urlToImage", "urlToImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleFeed", "titleFeed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("mercury", "mercury", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("publishedAt", "publishedAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    /**
     * A primitive double, so unlike the boxed fields it has no null state to store.
     */
    final double timestamp;

    final String url;

    final String country;

    final String feedid;

    final String title;

    final String urlToImage;

    final String titleFeed;

    final String category;

    /**
     * Boxed so that an absent value can be held as null, which equals and hashCode treat as a
     * separate case.
     */
    final Boolean mercury;

    final String publishedAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Item(String typename, String id, double timestamp, String url, String country,
        String feedid, String title, String urlToImage, String titleFeed, String category,
        Boolean mercury, String publishedAt) {
      // Checks only the four required reference fields, matching the false flags in Item.fields;
      // the remaining reference fields may be null.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      Utils.checkNotNull(id, "id == null");
      this.id = id;
      this.timestamp = timestamp;
      Utils.checkNotNull(url, "url == null");
      this.url = url;
      Utils.checkNotNull(country, "country == null");
      this.country = country;
      this.feedid = feedid;
      this.title = title;
      this.urlToImage = urlToImage;
      this.titleFeed = titleFeed;
      this.category = category;
      this.mercury = mercury;
      this.publishedAt = publishedAt;
    }

    public String getUrl() {
      return this.url;
    }

    public String getTitle() {
      return this.title;
    }

    public String getUrlToImage() {
      return this.urlToImage;
    }

    public String getTitleFeed() {
      return this.titleFeed;
    }

    public Boolean getMercury() {
      return this.mercury;
    }

    public String getPublishedAt() {
      return this.publishedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and entry 1 was
          // created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeDouble(fields[2], timestamp);
          writer.writeString(fields[3], url);
          writer.writeString(fields[4], country);
          writer.writeString(fields[5], feedid);
          writer.writeString(fields[6], title);
          writer.writeString(fields[7], urlToImage);
          writer.writeString(fields[8], titleFeed);
          writer.writeString(fields[9], category);
          writer.writeBoolean(fields[10], mercury);
          writer.writeString(fields[11], publishedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Item{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "timestamp=" + timestamp + ", "
          + "url=" + url + ", "
          + "country=" + country + ", "
          + "feedid=" + feedid + ", "
          + "title=" + title + ", "
          + "urlToImage=" + urlToImage + ", "
          + "titleFeed=" + titleFeed + ", "
          + "category=" + category + ", "
          + "mercury=" + mercury + ", "
          + "publishedAt=" + publishedAt
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        // Comparing the timestamps with doubleToLongBits makes NaN equal to NaN and keeps 0.0
        // apart from -0.0. This matches Double.hashCode, which hashCode uses below.
        return ((this.typename.equals(that.typename)))
         && ((this.id.equals(that.id)))
         && ((Double.doubleToLongBits(this.timestamp) == Double.doubleToLongBits(that.timestamp)))
         && ((this.url.equals(that.url)))
         && ((this.country.equals(that.country)))
         && ((this.feedid == null) ? (that.feedid == null) : this.feedid.equals(that.feedid))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.urlToImage == null) ? (that.urlToImage == null) : this.urlToImage.equals(that.urlToImage))
         && ((this.titleFeed == null) ? (that.titleFeed == null) : this.titleFeed.equals(that.titleFeed))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.mercury == null) ? (that.mercury == null) : this.mercury.equals(that.mercury))
         && ((this.publishedAt == null) ? (that.publishedAt == null) : this.publishedAt.equals(that.publishedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // Boxing the timestamp uses Double's hash, which agrees with the doubleToLongBits test in
        // equals.
        h ^= Double.valueOf(timestamp).hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= country.hashCode();
        h *= 1000003;
        h ^= (feedid == null) ? 0 : feedid.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (urlToImage == null) ? 0 : urlToImage.hashCode();
        h *= 1000003;
        h ^= (titleFeed == null) ? 0 : titleFeed.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (mercury == null) ? 0 : mercury.hashCode();
        h *= 1000003;
        h ^= (publishedAt == null) ? 0 : publishedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      @Override
      public Item map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // readCustomType returns Object, so the value is cast to the String type that the id field
        // and the constructor expect.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final double timestamp = reader.readDouble(fields[2]);
        final String url = reader.readString(fields[3]);
        final String country = reader.readString(fields[4]);
        final String feedid = reader.readString(fields[5]);
        final String title = reader.readString(fields[6]);
        final String urlToImage = reader.readString(fields[7]);
        final String titleFeed = reader.readString(fields[8]);
        final String category = reader.readString(fields[9]);
        final Boolean mercury = reader.readBoolean(fields[10]);
        final String publishedAt = reader.readString(fields[11]);
        // Passing the values on to the constructor means that a response lacking __typename, id,
        // url or country fails there with that field's null message.
        return new Item(typename, id, timestamp, url, country, feedid, title, urlToImage, titleFeed, category, mercury, publishedAt);
      }
    }
  }
}
