/*
 * Holds an optional category condition and an optional title condition for an article query, and
 * writes them out as a GraphQL input object. Callers outside the package set the fields through
 * Builder, because the constructor is package-private. marshal writes each field only when it is
 * non-null, so an unset field is left out of the request rather than sent as null.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * Conditions on an article's fields; only category and title are set here.
 */
public final class ModelArticleFilterInput implements InputType {
  private final ModelStringFilterInput category;

  private final ModelStringFilterInput title;

  ModelArticleFilterInput(ModelStringFilterInput category, ModelStringFilterInput title) {
    this.category = category;
    this.title = title;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // For example, builder().category(a string filter) followed by build() writes only a
        // category object; with neither field set, the input is written empty.
        if (category != null) {
          writer.writeObject("category", category.marshaller());
        }
        if (title != null) {
          writer.writeObject("title", title.marshaller());
        }
      }
    };
  }

  public static final class Builder {
    private ModelStringFilterInput category;

    private ModelStringFilterInput title;

    Builder() {
    }

    public Builder category(ModelStringFilterInput category) {
      this.category = category;
      return this;
    }

    public Builder title(ModelStringFilterInput title) {
      this.title = title;
      return this;
    }

    public ModelArticleFilterInput build() {
      return new ModelArticleFilterInput(category, title);
    }
  }
}
