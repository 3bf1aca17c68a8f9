/*
 * STAND-IN: the back end of the com.quasatia.sdk push/overlay SDK (its "sfactor-ws" user
 * management and precall calls), which can't be had here. A plain HTTP server on 127.0.0.1 that
 * keeps in memory what the SDK sends and answers from that:
 *   /sfactor-ws/um?action=reg          registers a phone number, answers a new token
 *   /sfactor-ws/um?action=sdk_update   adds or updates a group member (gid, uid, usecret), or with
 *                                      welcomeOnly=true notes a welcome request for the push id
 *   /sfactor-ws/um?action=sdk_delete   removes a group member whose secret matches
 *   /sfactor-ws/fs?action=precall_send a registered sender (its number and token) sends a URL
 * Answers are {"result": ...} or {"error": ...}, as the SDK reads them; every other path (the
 * SDK's CDN files) is 404. Point the SDK at it with the system property quasatia.baseUrl
 * (HttpClient.BASE_URL_PROPERTY) set to getBaseUrl(). Tests start it; main() runs it alone.
 */
package com.quasatia.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class QuasatiaBackend {
    private final HttpServer server;
    /** phone number -> token */
    private final Map<String, String> devices = new HashMap<>();
    /** gid + "/" + uid -> usecret, version, push_id, data */
    private final Map<String, Map<String, String>> members = new HashMap<>();
    /** gid -> push ids that asked for the welcome pressage */
    private final Map<String, Set<String>> welcomeRequests = new HashMap<>();
    /** sender, target, url of each precall sent */
    private final List<String[]> precalls = new ArrayList<>();

    /** Port 0 takes a free one. */
    public QuasatiaBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new QuasatiaBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0).getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery != null ? rawQuery.split("&") : new String[0]) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String answer = path.equals("/sfactor-ws/um") ? userManagement(query)
                : path.equals("/sfactor-ws/fs") ? precall(query) : null;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private synchronized String userManagement(Map<String, String> q) {
        String action = q.getOrDefault("action", "");
        if (action.equals("reg")) {
            if (isEmpty(q.get("pn"))) return error("pn missing");
            String token = UUID.randomUUID().toString();
            devices.put(q.get("pn"), token);
            return result(token);
        }
        if (!action.equals("sdk_update") && !action.equals("sdk_delete")) return error("unknown action " + action);
        String groupId = q.get("gid");
        if (isEmpty(groupId)) return error("gid missing");
        if ("true".equals(q.get("welcomeOnly"))) {
            welcomeRequests.computeIfAbsent(groupId, k -> new HashSet<>()).add(q.get("push_id"));
            return result("ok");
        }
        if (isEmpty(q.get("uid")) || isEmpty(q.get("usecret"))) return error("uid and usecret needed");
        String key = groupId + "/" + q.get("uid");
        Map<String, String> member = members.get(key);
        if (member != null && !member.get("usecret").equals(q.get("usecret"))) return error("wrong secret");
        if (action.equals("sdk_delete")) {
            if (member == null) return error("not registered");
            members.remove(key);
            return result("ok");
        }
        if (member == null) {
            member = new HashMap<>();
            members.put(key, member);
        }
        member.put("usecret", q.get("usecret"));
        member.put("version", q.get("version"));
        member.put("push_id", q.get("push_id"));
        if (!isEmpty(q.get("data"))) member.put("data", q.get("data"));
        return result("ok");
    }

    private synchronized String precall(Map<String, String> q) {
        if (!"precall_send".equals(q.get("action"))) return error("unknown action " + q.get("action"));
        String sender = q.get("sender");
        if (isEmpty(sender) || !devices.containsKey(sender) || !devices.get(sender).equals(q.get("token"))) return error("sender not registered");
        precalls.add(new String[]{sender, q.get("target"), q.get("url")});
        return result("ok");
    }

    private static String result(String value) {
        return "{\"result\":\"" + value + "\"}";
    }

    private static String error(String message) {
        return "{\"error\":\"" + message + "\"}";
    }
}
