// Stand-in for the AppSync client (not served): one GraphQL request. enqueue() sends the
// operation's document and marshalled variables as JSON to the client's endpoint on a background
// thread, maps the JSON answer through the operation's responseFieldMapper and hands the result
// (or the failure) to the callback.
package com.apollographql.apollo;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.exception.ApolloException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@SuppressWarnings({"rawtypes", "unchecked"})
public class GraphQLCall<T> {
    public abstract static class Callback<T> {
        public abstract void onResponse(Response<T> response);

        public abstract void onFailure(ApolloException e);
    }

    private final String endpoint;
    private final Operation operation;

    public GraphQLCall(String endpoint, Operation operation) {
        this.endpoint = endpoint;
        this.operation = operation;
    }

    // The fetcher is ignored in this stub, so every call goes to the network; in Apollo it chooses
    // between cache and network.
    public GraphQLCall<T> responseFetcher(AppSyncResponseFetchers fetcher) {
        return this;
    }

    public void enqueue(final Callback<T> callback) {
        new Thread(() -> {
            Response<T> response;
            try {
                response = execute();
            } catch (IOException | JSONException | RuntimeException e) {
                callback.onFailure(new ApolloException("GraphQL request failed: " + e.getMessage(), e));
                return;
            }
            callback.onResponse(response);
        }, "GraphQLCall").start();
    }

    private Response<T> execute() throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("query", operation.queryDocument());
        request.put("variables", marshal(operation.variables().marshaller()));
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            JSONObject answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                answer = new JSONObject(body.toString("UTF-8"));
            }
            // Any GraphQL "errors" entry fails the whole call here; Apollo instead passes such
            // errors to onResponse inside the Response.
            if (answer.has("errors") || answer.isNull("data")) {
                throw new IOException("GraphQL errors: " + answer.opt("errors"));
            }
            Operation.Data data = (Operation.Data) operation.responseFieldMapper().map(new JsonResponseReader(answer.getJSONObject("data")));
            return Response.<T>builder(operation).data((T) operation.wrapData(data)).build();
        } finally {
            connection.disconnect();
        }
    }

    static JSONObject marshal(InputFieldMarshaller marshaller) throws IOException {
        final JSONObject json = new JSONObject();
        marshaller.marshal(new InputFieldWriter() {
            private void put(String name, Object value) {
                try {
                    json.put(name, value == null ? JSONObject.NULL : value);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public void writeString(String name, String value) {
                put(name, value);
            }

            @Override
            public void writeInt(String name, Integer value) {
                put(name, value);
            }

            @Override
            public void writeLong(String name, Long value) {
                put(name, value);
            }

            @Override
            public void writeDouble(String name, Double value) {
                put(name, value);
            }

            @Override
            public void writeBoolean(String name, Boolean value) {
                put(name, value);
            }

            @Override
            public void writeCustom(String name, ScalarType scalarType, Object value) {
                put(name, value == null ? null : value.toString());
            }

            @Override
            public void writeObject(String name, InputFieldMarshaller value) throws IOException {
                put(name, value == null ? null : marshal(value));
            }

            // List variables are rejected in this stub, while Apollo writes them as JSON arrays.
            @Override
            public void writeList(String name, ListWriter listWriter) {
                throw new UnsupportedOperationException("list variables");
            }
        });
        return json;
    }
}
