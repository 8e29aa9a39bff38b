// Stand-in for the AppSync client (not served): reads the fields of a JSON answer for an
// operation's responseFieldMapper.
package com.apollographql.apollo;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class JsonResponseReader implements ResponseReader {
    private final JSONObject json;

    JsonResponseReader(JSONObject json) {
        this.json = json;
    }

    private Object value(ResponseField field) {
        return json.isNull(field.responseName()) ? null : json.opt(field.responseName());
    }

    @Override
    public String readString(ResponseField field) {
        Object value = value(field);
        return value == null ? null : value.toString();
    }

    @Override
    public Integer readInt(ResponseField field) {
        Object value = value(field);
        return value == null ? null : ((Number) value).intValue();
    }

    @Override
    public Long readLong(ResponseField field) {
        Object value = value(field);
        return value == null ? null : ((Number) value).longValue();
    }

    @Override
    public Double readDouble(ResponseField field) {
        Object value = value(field);
        return value == null ? null : ((Number) value).doubleValue();
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        return (Boolean) value(field);
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        Object value = value(field);
        return value == null ? null : objectReader.read(new JsonResponseReader((JSONObject) value));
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        Object value = value(field);
        return value == null ? null : readList((JSONArray) value, listReader);
    }

    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        // Custom scalars come back as their raw JSON text in this stub, while the Apollo client
        // decodes them through the scalar type adapters registered for the operation.
        return (T) readString(field);
    }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        // Conditional fields (inline fragments) always throw here, while the Apollo client reads
        // the __typename and hands it to the conditional reader.
        throw new UnsupportedOperationException("conditional fields");
    }

    static <T> List<T> readList(JSONArray array, ListReader<T> listReader) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            final Object item = array.isNull(i) ? null : array.opt(i);
            list.add(listReader.read(new ListItemReader() {
                @Override
                public String readString() {
                    return item == null ? null : item.toString();
                }

                @Override
                public Integer readInt() {
                    return item == null ? null : ((Number) item).intValue();
                }

                @Override
                public Long readLong() {
                    return item == null ? null : ((Number) item).longValue();
                }

                @Override
                public Double readDouble() {
                    return item == null ? null : ((Number) item).doubleValue();
                }

                @Override
                public Boolean readBoolean() {
                    return (Boolean) item;
                }

                @Override
                public <C> C readCustomType(ScalarType scalarType) {
                    return (C) readString();
                }

                @Override
                public <O> O readObject(ObjectReader<O> objectReader) {
                    return item == null ? null : objectReader.read(new JsonResponseReader((JSONObject) item));
                }

                @Override
                public <L> List<L> readList(ListReader<L> nested) {
                    return item == null ? null : JsonResponseReader.readList((JSONArray) item, nested);
                }
            }));
        }
        return list;
    }
}
