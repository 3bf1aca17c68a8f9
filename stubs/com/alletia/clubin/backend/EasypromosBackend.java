/*
 * STAND-IN: the contests host of Easypromos (EASYPROMOS_HOST, https://a.cstmapp.com/), which can't
 * be had here. A plain HTTP server on 127.0.0.1 (JDK httpserver + Gson) with the two things the app
 * uses: POST api/autologin (the app's AutologinRequest {external_id, fname, lname, nickname,
 * promotionId}) signs the club's user in to a contest and answers {status, registered, lt}, a login
 * token for its page; GET promotions/participate/{promotionId}?lt={lt} is the contest's page for the
 * user of that token (HTTP 403 for a token it did not give out for that contest). It keeps in memory
 * who signed in to which contest: "registered" is true from a user's second sign-in to a contest.
 *
 * Tests start it with new EasypromosBackend(0) (a free port) and set the system property
 * "easypromos.baseUrl" to getBaseUrl(); main() runs it alone (port as argument).
 */
package com.alletia.clubin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class EasypromosBackend {
    private final HttpServer server;
    /** promotion id + "/" + external id of each user signed in to a contest */
    private final Set<String> registered = new HashSet<>();
    /** token -> {promotion id, external id, name} */
    private final Map<String, String[]> tokens = new HashMap<>();

    /** Port 0 takes a free one. */
    public EasypromosBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new EasypromosBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0).getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.equals("/api/autologin") && exchange.getRequestMethod().equals("POST")) {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String user = text(request, "external_id");
            String promotion = text(request, "promotionId");
            JsonObject answer = new JsonObject();
            if (user.isEmpty() || promotion.isEmpty() || promotion.equals("0")) {
                answer.addProperty("status", 0);
                send(exchange, 400, "application/json", answer.toString());
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, new String[]{promotion, user, (text(request, "fname") + " " + text(request, "lname")).trim()});
            answer.addProperty("status", 1);
            answer.addProperty("registered", !registered.add(promotion + "/" + user));
            answer.addProperty("lt", token);
            send(exchange, 200, "application/json", answer.toString());
        } else if (path.startsWith("/promotions/participate/")) {
            String promotion = path.substring("/promotions/participate/".length());
            String query = exchange.getRequestURI().getQuery();
            String[] login = tokens.get(query != null && query.startsWith("lt=") ? query.substring(3) : "");
            if (login == null || !login[0].equals(promotion)) {
                send(exchange, 403, "text/html", "<html><body><p>Sign in to take part.</p></body></html>");
            } else {
                send(exchange, 200, "text/html", "<html><head><title>Contest " + promotion + "</title></head><body><h1>Contest "
                        + promotion + "</h1><p>Taking part as " + login[2] + "</p></body></html>");
            }
        } else {
            send(exchange, 404, "text/plain", "");
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
