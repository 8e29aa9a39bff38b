// Stand-in for the app's servers (not reachable here), started by a run or a test on 127.0.0.1:
// the config host (server.json, trends.json), the storage host (country.json), the article parser
// (dev/parser?url=...) and the AppSync GraphQL endpoint (graphql), which answers articlesByCountry
// and articlesByFeed from articles.json. Point the app at it by setting the system property named
// by each host (config.example, storage.example, api.example, appsync.example, assets.example) to
// base(). Articles' "age" (minutes before now) becomes their timestamp when the server starts.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final String[] HOSTS = {"config.example", "storage.example", "api.example", "appsync.example", "assets.example"};
    private final HttpServer http;
    private final Path data;
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, String> replaced = new ConcurrentHashMap<>();

    public StandInServer(Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        // Handlers run on their own threads: the parser fetches pages from this server too.
        http.setExecutor(Executors.newCachedThreadPool());
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : new JsonParser().parse(read("articles.json")).getAsJsonArray()) {
            // An entry with "copies" stands for that many articles, each a minute older.
            int copies = element.getAsJsonObject().has("copies") ? element.getAsJsonObject().remove("copies").getAsInt() : 1;
            for (int copy = 0; copy < copies; copy++) {
                addArticle(element.getAsJsonObject().deepCopy(), copies > 1 ? copy : -1, now);
            }
        }
    }

    private void addArticle(JsonObject article, int copy, long now) {
        if (copy >= 0) {
            article.addProperty("id", article.get("id").getAsString() + "-" + copy);
            article.addProperty("title", article.get("title").getAsString() + " " + (copy + 1));
            article.addProperty("age", article.get("age").getAsLong() + copy);
        }
        long timestamp = now - article.remove("age").getAsLong() * 60;
        article.addProperty("__typename", "Article");
        article.addProperty("timestamp", timestamp);
        article.addProperty("publishedAt", new Date(timestamp * 1000).toString());
        article.addProperty("url", article.get("url").getAsString().replace("{server}", base()));
        articles.add(article);
    }

    /** Starts the server and points the app's hosts at it. */
    public StandInServer start() {
        http.start();
        for (String host : HOSTS) {
            System.setProperty(host, base());
        }
        return this;
    }

    public void stop() {
        http.stop(0);
        for (String host : HOSTS) {
            System.clearProperty(host);
        }
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Serves this text at path instead of the data file, or answers 500 where text is null. */
    public void replace(String path, String text) {
        replaced.put(path, text == null ? "" : text);
    }

    /** Serves path as before replace. */
    public void restore(String path) {
        replaced.remove(path);
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = data.resolve(path.substring(1)).normalize();
        try {
            if (replaced.containsKey(path)) {
                String text = replaced.get(path);
                send(exchange, text.isEmpty() ? 500 : 200, text);
            } else if (path.equals("/graphql")) {
                send(exchange, 200, graphql(new JsonParser().parse(body(exchange.getRequestBody())).getAsJsonObject()));
            } else if (path.equals("/dev/parser")) {
                String url = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring("url=".length()), "UTF-8");
                JsonObject answer = new JsonObject();
                answer.addProperty("content", mainContent(fetch(url)));
                send(exchange, 200, answer.toString());
            } else if (file.startsWith(data) && Files.isRegularFile(file)) {
                send(exchange, 200, read(path.substring(1)));
            } else {
                send(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** Answers articlesByCountry or articlesByFeed: key, timestamp gt, filter eq, order, limit and nextToken paging. */
    String graphql(JsonObject request) {
        boolean byCountry = request.get("query").getAsString().contains("articlesByCountry(");
        JsonObject variables = request.getAsJsonObject("variables");
        String keyField = byCountry ? "country" : "feedid";
        String key = string(variables, keyField);
        double after = variables.has("timestamp") && variables.get("timestamp").isJsonObject()
                ? variables.getAsJsonObject("timestamp").get("gt").getAsDouble() : Double.NEGATIVE_INFINITY;
        JsonObject filter = variables.has("filter") && variables.get("filter").isJsonObject() ? variables.getAsJsonObject("filter") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        // Filters are applied to every match before the limit is taken, so each page is full while
        // matches remain; an AppSync query on DynamoDB applies the filter after reading up to
        // limit items, so its pages can come back short or empty while still carrying a nextToken.
        for (JsonObject article : articles) {
            boolean keep = key != null && key.equals(string(article, keyField)) && article.get("timestamp").getAsDouble() > after;
            for (Map.Entry<String, JsonElement> condition : filter.entrySet()) {
                // Only the eq operator is read; a filter that uses another AppSync operator such
                // as ne or contains has no eq here, and the resulting exception is answered by
                // handle with status 500.
                keep &= condition.getValue().getAsJsonObject().get("eq").getAsString().equals(string(article, condition.getKey()));
            }
            if (keep) {
                found.add(article);
            }
        }
        Comparator<JsonObject> order = Comparator.comparingDouble(a -> a.get("timestamp").getAsDouble());
        found.sort("DESC".equals(string(variables, "sortDirection")) ? order.reversed() : order);
        // Here nextToken is the decimal index of the next item in the sorted matches, for example
        // "100" after a first page of 100, whereas AppSync hands out opaque tokens; a client can
        // only pass back a token this server produced.
        int from = variables.has("nextToken") && !variables.get("nextToken").isJsonNull() ? Integer.parseInt(variables.get("nextToken").getAsString()) : 0;
        int limit = variables.has("limit") && !variables.get("limit").isJsonNull() ? variables.get("limit").getAsInt() : 100;
        int to = Math.min(found.size(), from + limit);
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "ModelArticleConnection");
        JsonArray items = new JsonArray();
        found.subList(Math.min(from, to), to).forEach(items::add);
        connection.add("items", items);
        connection.addProperty("nextToken", to < found.size() ? String.valueOf(to) : null);
        JsonObject dataObject = new JsonObject();
        dataObject.add(byCountry ? "articlesByCountry" : "articlesByFeed", connection);
        JsonObject answer = new JsonObject();
        answer.add("data", dataObject);
        return new GsonBuilder().serializeNulls().create().toJson(answer);
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The page's paragraphs, or its body where it has none. */
    static String mainContent(String html) {
        html = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        StringBuilder content = new StringBuilder();
        Matcher paragraph = Pattern.compile("(?is)<p[^>]*>.*?</p>").matcher(html);
        while (paragraph.find()) {
            content.append(paragraph.group());
        }
        if (content.length() == 0) {
            Matcher body = Pattern.compile("(?is)<body[^>]*>(.*?)</body>").matcher(html);
            return body.find() ? body.group(1).trim() : html.trim();
        }
        return content.toString();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return body(in);
        } finally {
            connection.disconnect();
        }
    }

    private static String body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.startsWith("{") ? "application/json" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Paths.get(args.length > 0 ? args[0] : "stubs/server/data")).start();
        System.out.println("Stand-in server at " + server.base());
    }
}
