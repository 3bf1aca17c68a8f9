/*
 * STAND-IN: the chat's servers, which can't be had here: the realtime (socket.io) server that
 * com.alletia.schat.ChatManager connects to, on netty-socketio, and the chat's REST host, on the
 * JDK's HTTP server. Both listen on 127.0.0.1 and share one store of messages, kept in memory:
 *   socket.io, path given (the app's is /chatClubinBasket), query apiKey must be the server's key:
 *     join {user, otherUserId, nickname, roomId, targets}   joins the room, answers "messages"
 *                                                          (the room's history, a JSON array)
 *     exit {user, roomId}                                  leaves the room
 *     message (nickname, text, roomId, idFrom, idTo, typeFrom, typeTo, idLink, typeMsg, url)
 *                                 stores it with its time and sends "message" (idFrom, text, date,
 *                                 timestamp, idTo, idLink, typeMsg, url, isRead) to the room
 *     typing / stop typing (nickname)                      relayed to the others in the rooms
 *   HTTP:
 *     POST chat/attachment (multipart strSchoolToken, strRoomName, file)  keeps the file, answers
 *                                 {"result":"OK","strUrlFile":...}, or KO without a token
 *     GET files/<room>/<name>     the kept file
 *     POST susers/chat/cleanbadge {token, idFrom, idTo, ...}  marks idFrom's messages to idTo read
 * Point the app at it with the system properties schat.baseUrl (ChatManager.BASE_URL_PROPERTY) =
 * getSocketUrl() and schat.restUrl (SChatDatamanager.REST_URL_PROPERTY) = getRestUrl(); the chat
 * room's urlBase (clean badge) is given by its caller. Tests start it; main() runs it alone.
 */
package com.alletia.schat.backend;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatBackend {
    private final SocketIOServer socketServer;
    private final HttpServer httpServer;
    private final int socketPort;
    private final String path;
    private final ObjectMapper json = new ObjectMapper();
    /** roomId -> messages, oldest first */
    private final Map<String, List<Map<String, Object>>> rooms = new HashMap<>();
    /** "room/name" -> uploaded file */
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastTimestamp = 0;

    public ChatBackend(String path, String apiKey) throws IOException {
        this.path = path;
        socketPort = freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        config.setContext(path);
        // polling only: an offered upgrade to websocket could stay unfinished, holding what the client sends
        config.setTransports(Transport.POLLING);
        config.setAuthorizationListener(data -> apiKey.equals(data.getSingleUrlParam("apiKey"))
                ? AuthorizationResult.SUCCESSFUL_AUTHORIZATION : AuthorizationResult.FAILED_AUTHORIZATION);
        socketServer = new SocketIOServer(config);
        socketServer.addEventListener("join", Map.class, (client, data, ack) -> {
            String roomId = String.valueOf(data.get("roomId"));
            client.joinRoom(roomId);
            client.sendEvent("messages", json.writeValueAsString(history(roomId)));
        });
        socketServer.addEventListener("exit", Map.class, (client, data, ack) ->
                client.leaveRoom(String.valueOf(data.get("roomId"))));
        Class<?>[] fields = new Class<?>[10];
        Arrays.fill(fields, String.class);
        socketServer.addMultiTypeEventListener("message", (client, args, ack) -> {
            List<Object> a = args.getArgs();
            String roomId = (String) a.get(2);
            Map<String, Object> message = store(roomId, (String) a.get(3), (String) a.get(4), (String) a.get(1),
                    (String) a.get(7), (String) a.get(8), (String) a.get(9));
            socketServer.getRoomOperations(roomId).sendEvent("message", message.get("idFrom"), message.get("strMessage"),
                    message.get("strDate"), Long.parseLong((String) message.get("strTimestamp")), message.get("idTo"),
                    message.get("idLink"), message.get("typeMsg"), message.get("url_attachment"),
                    String.valueOf(message.get("isRead")));
        }, fields);
        socketServer.addEventListener("typing", String.class, (client, nickname, ack) -> relay(client, "typing", nickname));
        socketServer.addEventListener("stop typing", String.class, (client, nickname, ack) -> relay(client, "stop typing", nickname));

        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext("/", this::handleHttp);
    }

    public void start() {
        socketServer.start();
        httpServer.start();
    }

    public void stop() {
        socketServer.stop();
        httpServer.stop(0);
    }

    public String getSocketUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    public String getRestUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /** The room's messages as the server keeps them (strMessage, idFrom, idTo, isRead, ...). */
    public synchronized List<Map<String, Object>> history(String roomId) {
        return new ArrayList<>(rooms.getOrDefault(roomId, Collections.emptyList()));
    }

    /** How many connections are joined to the room. */
    public int members(String roomId) {
        return socketServer.getRoomOperations(roomId).getClients().size();
    }

    private synchronized Map<String, Object> store(String roomId, String idFrom, String idTo, String text,
                                                   String idLink, String typeMsg, String url) {
        // Timestamps are unique: two messages of the same millisecond would share the app's key.
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        lastTimestamp = timestamp;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("strTimestamp", String.valueOf(timestamp));
        message.put("idFrom", idFrom);
        message.put("idTo", idTo);
        message.put("strMessage", text);
        message.put("strDate", new SimpleDateFormat("dd/MM HH:mm").format(new Date(timestamp)));
        message.put("idLink", idLink);
        message.put("typeMsg", typeMsg);
        message.put("url_attachment", url);
        message.put("isRead", 0);
        rooms.computeIfAbsent(roomId, k -> new ArrayList<>()).add(message);
        return message;
    }

    private void relay(SocketIOClient from, String event, String nickname) {
        for (String room : from.getAllRooms()) {
            if (!room.isEmpty()) socketServer.getRoomOperations(room).sendEvent(event, from, nickname);
        }
    }

    private void handleHttp(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (route.equals("/chat/attachment") && exchange.getRequestMethod().equals("POST")) {
                Map<String, Object> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                String token = (String) parts.getOrDefault("strSchoolToken", "");
                String room = (String) parts.getOrDefault("strRoomName", "");
                Object[] file = (Object[]) parts.get("file");
                Map<String, Object> answer = new LinkedHashMap<>();
                if (token.isEmpty() || file == null) {
                    answer.put("result", "KO");
                    answer.put("strMsg", token.isEmpty() ? "Invalid token" : "No file");
                } else {
                    String key = room + "/" + file[0];
                    synchronized (this) {
                        files.put(key, (byte[]) file[1]);
                    }
                    answer.put("result", "OK");
                    answer.put("strUrlFile", getRestUrl() + "files/" + key);
                }
                send(exchange, 200, json.writeValueAsBytes(answer));
            } else if (route.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(route.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            } else if (route.equals("/susers/chat/cleanbadge") && exchange.getRequestMethod().equals("POST")) {
                Map<?, ?> request = json.readValue(body, Map.class);
                String idFrom = String.valueOf(request.get("idFrom"));
                String idTo = String.valueOf(request.get("idTo"));
                int cleaned = 0;
                synchronized (this) {
                    for (List<Map<String, Object>> room : rooms.values()) {
                        for (Map<String, Object> message : room) {
                            if (idFrom.equals(message.get("idFrom")) && idTo.equals(message.get("idTo"))
                                    && Integer.valueOf(0).equals(message.get("isRead"))) {
                                message.put("isRead", 1);
                                cleaned++;
                            }
                        }
                    }
                }
                send(exchange, 200, json.writeValueAsBytes(Map.of("result", "OK", "cleaned", cleaned)));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 400, json.writeValueAsBytes(Map.of("result", "KO", "strMsg", String.valueOf(e.getMessage()))));
        }
    }

    /** Text parts as String, file parts as {filename, bytes}. */
    private static Map<String, Object> multipart(String contentType, byte[] body) {
        Map<String, Object> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) parts.put(name, new Object[]{filename, bytes});
            else if (name != null) parts.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        ChatBackend backend = new ChatBackend(args.length > 0 ? args[0] : "/chatClubinBasket", args.length > 1 ? args[1] : "YOUR_CHAT_API_KEY");
        backend.start();
        System.out.println("socket.io " + backend.getSocketUrl() + backend.path + "  REST " + backend.getRestUrl());
        Thread.currentThread().join();
    }
}
