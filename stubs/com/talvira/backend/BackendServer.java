/*
 * Backend replacement: stands in for the app's REST server (DjangoApi) and scores server
 * (ScoresAPI), which can't be had here. A small HTTP server on loopback that keeps the app's data
 * in its own state, loaded at start from stubs/backend/data.json, and answers each request from
 * that state. The app is pointed at it through the system properties talvira.django_api and
 * talvira.scores_api (see NetworkModule); each area registers the routes its jobs call.
 */
package com.talvira.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final String DJANGO_PREFIX = "/api/v2";
    public static final String SCORES_PREFIX = "/scores/v2";

    /** One request as a route sees it. */
    public static class Request {
        public final Matcher path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final byte[] body;
        public final Map<String, List<String>> headers;

        Request(Matcher path, Map<String, String> query, Map<String, String> form,
                byte[] body, Map<String, List<String>> headers) {
            this.path = path;
            this.query = query;
            this.form = form;
            this.body = body;
            this.headers = headers;
        }

        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** A route's answer: a status and a body that is turned into JSON, or bytes sent as they are with their type. */
    public static class Reply {
        public final int status;
        public final Object body;
        public final String contentType;

        public Reply(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    public interface Route {
        Object answer(Request request, JsonObject state) throws Exception;
    }

    private static class Entry {
        final String method;
        final Pattern path;
        final Route route;

        Entry(String method, Pattern path, Route route) {
            this.method = method;
            this.path = path;
            this.route = route;
        }
    }

    private final Gson gson = new Gson();
    private final List<Entry> routes = new ArrayList<>();
    private final JsonObject state;
    private HttpServer server;

    public BackendServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The server with the data file that ships in stubs/backend and every area's routes. */
    public static BackendServer withShippedData() throws IOException {
        BackendServer backend = new BackendServer(Paths.get("stubs", "backend", "data.json"));
        Routes.register(backend);
        return backend;
    }

    public JsonObject state() {
        return state;
    }

    /** Adds a route; the path is a regular expression matched against the whole request path. */
    public BackendServer on(String method, String pathRegex, Route route) {
        routes.add(new Entry(method, Pattern.compile(pathRegex), route));
        return this;
    }

    /** Starts on loopback (port 0 picks a free one) and points the app's settings at it. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("talvira.django_api", baseUrl() + DJANGO_PREFIX);
        System.setProperty("talvira.scores_api", baseUrl() + SCORES_PREFIX);
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops the server and the live-scores socket its routes started. */
    public void stop() {
        server.stop(0);
        ScoresRoutes.LiveScores.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                ? decode(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        Reply reply = new Reply(404, error("No route for " + exchange.getRequestMethod() + " " + path));
        for (Entry entry : routes) {
            Matcher matcher = entry.path.matcher(path);
            if (entry.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                Request request = new Request(matcher, decode(exchange.getRequestURI().getRawQuery()),
                        form, body, exchange.getRequestHeaders());
                try {
                    Object answer;
                    synchronized (state) {
                        answer = entry.route.answer(request, state);
                    }
                    reply = answer instanceof Reply ? (Reply) answer : new Reply(200, answer);
                } catch (Exception e) {
                    reply = new Reply(500, error(String.valueOf(e)));
                }
                break;
            }
        }
        byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body
                : (reply.body instanceof JsonElement ? reply.body.toString() : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    /** The record of the list whose id is this one, or null. */
    static JsonObject find(JsonArray records, String id) {
        return find(records, "id", id);
    }

    /** The first record of the list whose field holds this value (compared as strings, ignoring case), or null. */
    static JsonObject find(JsonArray records, String field, String value) {
        if (records == null || value == null || value.trim().isEmpty()) {
            return null;
        }
        for (JsonElement element : records) {
            JsonElement held = element.getAsJsonObject().get(field);
            if (held != null && !held.isJsonNull() && held.getAsString().equalsIgnoreCase(value.trim())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user that user_id and api_token name, or null. */
    static JsonObject signedIn(JsonObject state, Request request) {
        JsonObject user = find(state.getAsJsonArray("users"), request.param("user_id"));
        String token = request.param("api_token");
        return user != null && token != null && token.equals(user.get("api_token").getAsString()) ? user : null;
    }

    /** Whether the list (when it is one) holds the value, compared as strings. */
    static boolean contains(JsonElement list, JsonElement value) {
        if (list == null || !list.isJsonArray()) {
            return false;
        }
        for (JsonElement member : list.getAsJsonArray()) {
            if (member.getAsString().equals(value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.merge(key, value, (a, b) -> a + "," + b);
        }
        return values;
    }
}
