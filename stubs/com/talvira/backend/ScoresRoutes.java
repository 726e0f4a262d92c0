/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 * Scores tab: games by league and day, an endpoint that scores points in a live game,
 * and the live-scores socket (socket.io) that pushes "newscore" to the lists showing that game.
 * Each sport's boxscore, which the list fetches for its games, is served by GameDetailRoutes.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.SCORES_PREFIX;
import static com.talvira.backend.GameDetailRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class ScoresRoutes {

    /** games_by_league answers the asked day and the days after it up to this many in all. */
    static final int INTERVAL_DAYS = 3;

    private static final String LEAGUE = "(nfl|ncaafb|nba|ncaamb|nhl|mlb)";

    private ScoresRoutes() {
    }

    static void register(BackendServer backend) {
        // ScoresAPI.games_by_league: a league's games ("all": every league's) from the day asked.
        backend.on("GET", SCORES_PREFIX + "/([a-z0-9]+)/interval/(\\d+)/(\\d+)/(\\d+)/?", (request, state) -> {
            String league = request.path.group(1);
            LocalDate from = LocalDate.of(Integer.parseInt(request.path.group(2)),
                    Integer.parseInt(request.path.group(3)), Integer.parseInt(request.path.group(4)));
            JsonArray games = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject();
                LocalDate day = LocalDate.parse(game.get("scheduled").getAsString().substring(0, 10));
                if (("all".equals(league) || league.equals(game.get("league").getAsString()))
                        && !day.isBefore(from) && day.isBefore(from.plusDays(INTERVAL_DAYS))) {
                    games.add(game.deepCopy());
                }
            }
            return games;
        });

        // Not called by the app: scores points for a side of a live game (form or query: team =
        // home|away, points, default 1) and pushes the new score to the live-scores socket.
        backend.on("POST", SCORES_PREFIX + "/" + LEAGUE + "/game/([^/]+)/score", (request, state) -> {
            JsonObject game = BackendServer.find(state.getAsJsonArray("games"), "sdid", request.path.group(2));
            if (game == null || !request.path.group(1).equals(text(game, "league"))) {
                return new BackendServer.Reply(404, BackendServer.error("No such game"));
            }
            String team = request.param("team");
            if (!"inprogress".equals(text(game, "status")) || !("home".equals(team) || "away".equals(team))) {
                return new BackendServer.Reply(400, BackendServer.error("Points go to the home or away side of a live game"));
            }
            String points = request.param("points");
            game.addProperty(team + "_points", String.valueOf(
                    points(game, team + "_points") + (points == null ? 1 : Integer.parseInt(points))));
            LiveScores.emit(slug(game), newScore(game));
            return game;
        });

        LiveScores.restart();
    }

    private static int points(JsonObject game, String name) {
        String value = text(game, name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The room a game's updates go to: the app's GameUtils.joinTeamKeys slug, league-home. */
    private static String slug(JsonObject game) {
        return (text(game, "league") + "-" + text(game, "home_team")).toLowerCase();
    }

    /** The "newscore" payload, with the fields the app's ScoreSocketDataModel reads. */
    private static JsonObject newScore(JsonObject game) {
        JsonObject score = new JsonObject();
        score.addProperty("home_team", text(game, "home_team"));
        score.addProperty("sdid", text(game, "sdid"));
        score.addProperty("quarter", text(game, "quarter"));
        score.addProperty("clock", text(game, "clock"));
        score.addProperty("status", text(game, "status"));
        String possession = text(game, "possession");
        score.addProperty("possession", possession == null ? "" : possession);
        score.addProperty("away_points", points(game, "away_points"));
        score.addProperty("home_points", points(game, "home_points"));
        return score;
    }

    /**
     * The live-scores socket: a small socket.io server (Engine.IO protocol 3, the one the app's
     * socket.io-client 1.0 speaks, over HTTP long-polling with no upgrade) on its own loopback
     * port, which the system property talvira.live_scores names. A client joins the rooms of its
     * handshake query teams=slug|slug and gets "newscore" events for those games. One runs at a
     * time: each backend's routes start a new one in place of the last, and stopping the backend
     * stops it.
     */
    static final class LiveScores {

        private static final long POLL_MILLIS = 5000;
        private static LiveScores current;

        private final HttpServer server;
        private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "live-scores");
            thread.setDaemon(true);
            return thread;
        });
        private final Map<String, Client> clients = new ConcurrentHashMap<>();

        private static final class Client {
            final Set<String> teams;
            final BlockingQueue<String> packets = new LinkedBlockingQueue<>();

            Client(Set<String> teams) {
                this.teams = teams;
            }
        }

        private LiveScores() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setExecutor(threads);
            server.createContext("/socket.io/", this::handle);
            server.start();
        }

        static synchronized void restart() {
            stop();
            try {
                current = new LiveScores();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("talvira.live_scores", "http://127.0.0.1:" + current.server.getAddress().getPort());
        }

        static synchronized void stop() {
            if (current != null) {
                current.server.stop(0);
                current.threads.shutdownNow();
                current = null;
            }
        }

        /** Sends the event "newscore" to every client in the game's room. */
        static synchronized void emit(String room, JsonObject score) {
            JsonArray event = new JsonArray();
            event.add("newscore");
            event.add(score);
            for (Client client : current.clients.values()) {
                if (client.teams.contains(room)) {
                    client.packets.add("42" + event);
                }
            }
        }

        private void handle(HttpExchange exchange) throws IOException {
            Map<String, String> query = BackendServer.decode(exchange.getRequestURI().getRawQuery());
            String sid = query.get("sid");
            if (sid == null) {
                // Handshake: the session (no upgrade to websocket), then socket.io's connect.
                sid = UUID.randomUUID().toString();
                String teams = query.getOrDefault("teams", "");
                clients.put(sid, new Client(new HashSet<>(Arrays.asList(teams.split("\\|")))));
                reply(exchange, 200, payload(Arrays.asList("0{\"sid\":\"" + sid
                        + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}", "40")));
                return;
            }
            Client client = clients.get(sid);
            if (client == null) {
                reply(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
            } else if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String packet : packets(body)) {
                    if (packet.equals("2")) {
                        client.packets.add("3");
                    } else if (packet.startsWith("1") || packet.startsWith("41")) {
                        clients.remove(sid);
                        client.packets.add("6");
                    }
                }
                reply(exchange, 200, "ok");
            } else {
                List<String> out = new ArrayList<>();
                try {
                    String first = client.packets.poll(POLL_MILLIS, TimeUnit.MILLISECONDS);
                    out.add(first == null ? "6" : first);
                } catch (InterruptedException e) {
                    out.add("6");
                }
                client.packets.drainTo(out);
                reply(exchange, 200, payload(out));
            }
        }

        /** Engine.IO 3 text payload: each packet as its length, ':' and the packet. */
        private static String payload(List<String> packets) {
            StringBuilder builder = new StringBuilder();
            for (String packet : packets) {
                builder.append(packet.length()).append(':').append(packet);
            }
            return builder.toString();
        }

        private static List<String> packets(String payload) {
            List<String> packets = new ArrayList<>();
            int at = 0;
            while (at < payload.length()) {
                int colon = payload.indexOf(':', at);
                int end = colon + 1 + Integer.parseInt(payload.substring(at, colon));
                packets.add(payload.substring(colon + 1, end));
                at = end;
            }
            return packets;
        }

        private static void reply(HttpExchange exchange, int status, String body) throws IOException {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }
}
