/*
 * STAND-IN: the club's own API (the FutbolService of ClubinDatamanager) and the season-ticket CRM
 * (BGCmsService), which can't be had here. A plain HTTP server on 127.0.0.1 (JDK httpserver + Gson)
 * that serves every path those two services declare under /api/ (POST, JSON bodies, the multipart
 * users/app/update). It starts from club-data.json beside this file (accounts, season tickets,
 * players, affiliates, campus codes, vehicles and the club's content) and keeps in memory what the
 * app changes: tokens, links, bookings, answers to calls, views, ...
 *
 * Answers carry the app's envelope {result:"ok"|"error", strMsg, token?} and the fields of the
 * app's response classes. A request's token (body "token", a multipart part, or the CRM's
 * "Authorization: Bearer") must be one the server gave out, else HTTP 401; paths that need a user
 * answer 401 without one; a refused request is HTTP 400 with result "error". Keys of the data file
 * that start with "_" are the server's own and never sent. SMS and mails (member codes, new
 * passwords) are not sent: they are kept in getSentMessages() (and printed when run by main()).
 *
 * Tests start it with new ClubinBackend(0) (a free port); main() runs it alone (port as argument).
 * getBaseUrl() ("http://127.0.0.1:<port>/api/") is the base URL of both Retrofit services.
 * Outside /api/ it serves the club's own PDFs (files/<name>.pdf, made on the fly) and pages
 * (pages/<name>); "{server}/..." strings of the data file point at them.
 */
package com.alletia.clubin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The constructor reads club-data.json, moves its dates by the days since _dataDay, fills the
 * route table and starts the server, and only once the port is known rewrites the {server}/
 * addresses. handle() serves images, PDFs and pages directly and sends /api/ paths through a route
 * lookup, a JSON or multipart parse and a token check. The token check, the user check and the
 * handler run in one block synchronized on this, so handlers change the shared data tree and maps
 * one request at a time. A handler returns its fields or throws ApiError, and handle() adds the
 * envelope or error status.
 */
public class ClubinBackend {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** One request: its JSON body (or the text parts of a multipart one), its files, its user. */
    private static class Req {
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject user;
    }

    private interface Handler {
        JsonObject answer(Req r) throws ApiError;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /** the data file, as changed since */
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> userRoutes = new HashSet<>();
    /** token -> user id */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** id card -> the code sent by SMS to the phone of its season tickets */
    private final Map<String, String> memberCodes = new HashMap<>();
    /** user id -> profile picture */
    private final Map<Integer, byte[]> images = new HashMap<>();
    /** booking id -> {idBookingMatch, idSeasonTicket, userId} */
    private final Map<Integer, int[]> bookings = new HashMap<>();
    /** kids match id + "/" + affiliate id -> places booked */
    private final Map<String, Integer> kidsBookings = new HashMap<>();
    /** season ticket id + "/" + match id of the seats released */
    private final Set<String> released = new HashSet<>();
    /** to, text of each SMS or mail */
    private final List<String[]> sentMessages = new ArrayList<>();
    private boolean printMessages;
    private int nextId = 1000;

    /** Port 0 takes a free one. */
    public ClubinBackend(int port) throws IOException {
        try (InputStream in = ClubinBackend.class.getResourceAsStream("club-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(data.get("_dataDay").getAsString()), java.time.LocalDate.now());
        shiftDates(data, days);
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        serverUrls(data, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Points the data file's "{server}/..." addresses (its own pages and PDFs) at this server. */
    private static void serverUrls(JsonElement element, String root) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> serverUrls(e, root));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("{server}/")) {
                    entry.setValue(new com.google.gson.JsonPrimitive(root + value.getAsString().substring(9)));
                } else {
                    serverUrls(value, root);
                }
            }
        }
    }

    /**
     * A PDF of the given number of pages, each with the title on it (a plain PDF 1.4 with its
     * cross-reference table, so that any reader opens it).
     */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + " - " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The date formats of the data file, as patterns and their regular expressions. */
    private static final String[][] DATE_FORMATS = {
            {"yyyyMMddHHmmss", "\\d{14}"}, {"yyyyMMddHHmm", "\\d{12}"}, {"yyyy-MM-dd HH:mm:ss", "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"},
            {"yyyy-MM-dd HH:mm", "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"}};

    /**
     * Moves every date of the data file but birth dates by days, so that it stands where it stood
     * from the file's "_dataDay": the next match stays ahead, the booking window stays open.
     */
    private static void shiftDates(JsonElement element, long days) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> shiftDates(e, days));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
                    shiftDates(value, days);
                    continue;
                }
                if (entry.getKey().equals("strBirthdate")) continue;
                for (String[] format : DATE_FORMATS) {
                    if (value.getAsString().matches(format[1])) {
                        java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern(format[0]);
                        entry.setValue(new com.google.gson.JsonPrimitive(
                                java.time.LocalDateTime.parse(value.getAsString(), formatter).plusDays(days).format(formatter)));
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ClubinBackend backend = new ClubinBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.printMessages = true;
        System.out.println(backend.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public synchronized List<String[]> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject answer;
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/img/users/")) {
            byte[] image;
            synchronized (this) {
                image = images.get(Integer.parseInt(path.replaceAll("\\D", "")));
            }
            send(exchange, image != null ? 200 : 404, "image/jpeg", image != null ? image : new byte[0]);
            return;
        }
        // the club's own pages and PDFs: files/<name>.pdf (three pages) and pages/<name>
        if (path.startsWith("/files/") && path.endsWith(".pdf")) {
            send(exchange, 200, "application/pdf", pdf(path.substring(7, path.length() - 4), 3));
            return;
        }
        if (path.startsWith("/pages/")) {
            String name = path.substring(7);
            send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + name + "</title></head><body><h1>" + name
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Handler handler = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
        if (handler == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            Req r = new Req();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(bytes, type.substring(type.indexOf("boundary=") + 9), r);
            } else if (bytes.length > 0) {
                r.body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null ? auth.replaceFirst("^Bearer ", "") : text(r.body, "token");
            synchronized (this) {
                if (!token.isEmpty()) {
                    Integer userId = tokens.get(token);
                    if (userId == null) throw new ApiError(401, "Your session has expired");
                    r.user = find(list("users"), "id", userId);
                }
                if (r.user == null && userRoutes.contains(path.substring(5))) throw new ApiError(401, "Log in first");
                answer = handler.answer(r);
            }
            if (!answer.has("result")) answer.addProperty("result", "ok");
            if (!answer.has("strMsg")) answer.addProperty("strMsg", "");
        } catch (ApiError e) {
            status = e.code;
            answer = new JsonObject();
            answer.addProperty("result", "error");
            answer.addProperty("strMsg", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("result", "error");
            answer.addProperty("strMsg", "Bad request: " + e.getMessage());
        }
        send(exchange, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** Text parts go to r.body, parts with a file name to r.files. */
    private static void multipart(byte[] bytes, String boundary, Req r) {
        // ISO-8859-1 keeps every byte as one char, so the file parts come back unchanged
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                r.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray array, String field, Object value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    private static List<JsonObject> all(JsonArray array, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) found.add(o);
        }
        return found;
    }

    /** A copy without the server's own "_" keys. */
    private static JsonElement pub(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) copy.add(pub(e));
            return copy;
        }
        if (!element.isJsonObject()) return element.deepCopy();
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), pub(e.getValue()));
        }
        return copy;
    }

    private static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject o : objects) array.add(pub(o));
        return array;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String need(JsonObject body, String key) throws ApiError {
        String value = text(body, key).trim();
        if (value.isEmpty()) throw new ApiError(400, key + " is missing");
        return value;
    }

    private static int num(JsonObject body, String key) throws ApiError {
        return Integer.parseInt(need(body, key));
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    /** A success with its message: the screens show what was done. */
    private static JsonObject ok(String message) {
        JsonObject answer = ok();
        answer.addProperty("strMsg", message);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    private void sendMessage(String to, String text) {
        sentMessages.add(new String[]{to, text});
        if (printMessages) System.out.println("to " + to + ": " + text);
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id(user));
        return token;
    }

    private JsonObject withUser(JsonObject user, String token) {
        JsonObject answer = answer("user", userJson(user));
        answer.addProperty("token", token);
        return answer;
    }

    private String tokenOf(Req r) {
        return text(r.body, "token");
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject out = pub(user).getAsJsonObject();
        JsonArray tickets = array(all(list("seasonTickets"), "_userId", id(user)));
        out.add("arraySeasonTickets", tickets);
        out.addProperty("isMember", tickets.size() > 0);
        out.addProperty("isLinked", tickets.size() > 0 ? 1 : 0);
        out.addProperty("isAffiliate", find(list("affiliates"), "_userId", id(user)) != null);
        JsonArray myPlayers = new JsonArray();
        for (JsonObject player : linkedPlayers(user)) {
            JsonObject myPlayer = new JsonObject();
            myPlayer.add("id", player.get("id"));
            myPlayer.add("strName", player.get("strName"));
            myPlayer.add("strUrlImg", player.get("strUrlImg"));
            myPlayer.add("arrayTeams", player.get("arrayTeams").deepCopy());
            myPlayer.add("arrayCalls", player.get("_calls").deepCopy());
            myPlayers.add(myPlayer);
        }
        out.add("arrayMyPlayers", myPlayers);
        return out;
    }

    private List<JsonObject> linkedPlayers(JsonObject user) {
        List<JsonObject> linked = new ArrayList<>();
        for (JsonElement e : list("players")) {
            JsonObject player = e.getAsJsonObject();
            if (player.has("_users") && player.getAsJsonArray("_users").contains(user.get("id"))) linked.add(player);
        }
        return linked;
    }

    private JsonObject linkedPlayer(Req r) throws ApiError {
        int playerId = num(r.body, "playerId");
        for (JsonObject player : linkedPlayers(r.user)) if (id(player) == playerId) return player;
        throw new ApiError(400, "This player is not linked to you");
    }

    /** Linked players as ChatPlayer, each coach's badge the unread messages from that coach to the user. */
    private JsonObject chatPlayers(JsonObject user, int teamId) {
        JsonArray players = new JsonArray();
        int total = 0;
        for (JsonObject player : linkedPlayers(user)) {
            if (teamId >= 0 && find(player.getAsJsonArray("arrayTeams"), "id", teamId) == null) continue;
            JsonObject chatPlayer = pub(player).getAsJsonObject();
            int badge = 0;
            for (JsonElement coach : chatPlayer.getAsJsonArray("arrayTrainers")) {
                int count = badge(id(coach.getAsJsonObject()), id(user));
                coach.getAsJsonObject().addProperty("badge", count);
                badge += count;
            }
            chatPlayer.addProperty("badge", badge);
            total += badge;
            players.add(chatPlayer);
        }
        JsonObject answer = answer("arrayPlayers", players);
        answer.addProperty("badge", total);
        return answer;
    }

    private int badge(int from, int to) {
        int count = 0;
        for (JsonElement e : list("badges")) {
            JsonObject b = e.getAsJsonObject();
            if ((from < 0 || b.get("idFrom").getAsInt() == from) && b.get("idTo").getAsInt() == to) count += b.get("count").getAsInt();
        }
        return count;
    }

    private JsonObject ownTicket(Req r, String key) throws ApiError {
        JsonObject ticket = find(list("seasonTickets"), "id", num(r.body, key));
        if (ticket == null || !ticket.has("_userId") || ticket.get("_userId").getAsInt() != id(r.user)) throw new ApiError(400, "This season ticket is not yours");
        return ticket;
    }

    private JsonObject ownAffiliate(Req r) throws ApiError {
        JsonObject affiliate = find(list("affiliates"), "id", num(r.body, "affiliateId"));
        if (affiliate == null || !affiliate.has("_userId") || affiliate.get("_userId").getAsInt() != id(r.user)) throw new ApiError(400, "This affiliate is not yours");
        return affiliate;
    }

    private JsonObject team(Req r) throws ApiError {
        JsonObject team = find(list("teams"), "id", num(r.body, "teamId"));
        if (team == null) throw new ApiError(400, "Unknown team");
        return team;
    }

    private JsonObject campus(Req r) throws ApiError {
        String code = text(r.body, "campus_code");
        if (code.isEmpty() && r.user != null) code = text(r.user, "_campusCode");
        JsonObject campus = data.getAsJsonObject("campus");
        if (!campus.has(code)) throw new ApiError(400, "The campus code is not valid");
        return campus.getAsJsonObject(code);
    }

    private JsonObject firstTeam(Req r) throws ApiError {
        if (!r.user.get("isFirstTeam").getAsBoolean()) throw new ApiError(403, "Only for the first team");
        return data.getAsJsonObject("firstTeam");
    }

    /** The items of the week (Calendar.WEEK_OF_YEAR, as the app counts it) and its week year asked. */
    private static JsonArray ofWeek(JsonArray items, Req r, String format) throws ApiError {
        JsonArray found = new JsonArray();
        Calendar calendar = Calendar.getInstance();
        for (JsonElement e : items) {
            try {
                calendar.setTime(new SimpleDateFormat(format).parse(text(e.getAsJsonObject(), "strDate")));
            } catch (ParseException ex) {
                continue;
            }
            if (calendar.get(Calendar.WEEK_OF_YEAR) == num(r.body, "week") && calendar.getWeekYear() == num(r.body, "year")) found.add(pub(e));
        }
        return found;
    }

    /** Booking matches with "bookings" = the user's bookings for each. */
    private JsonArray bookingMatches(JsonObject user) {
        JsonArray matches = new JsonArray();
        for (JsonElement e : list("bookingMatches")) {
            JsonObject match = pub(e).getAsJsonObject();
            int count = 0;
            for (int[] booking : bookings.values()) if (user != null && booking[0] == id(match) && booking[2] == id(user)) count++;
            match.addProperty("bookings", count);
            matches.add(match);
        }
        return matches;
    }

    private JsonObject release(Req r, boolean release) throws ApiError {
        JsonObject ticket = ownTicket(r, "seasonTicketId");
        int game = r.body.has("gameId") ? num(r.body, "gameId") : num(r.body, "matchId");
        if (find(list("seasonTicketMatches"), "id", game) == null) throw new ApiError(400, "Unknown match");
        if (release ? !released.add(id(ticket) + "/" + game) : !released.remove(id(ticket) + "/" + game)) {
            throw new ApiError(400, release ? "The seat is already released" : "The seat is not released");
        }
        return ok(release ? "The seat has been released" : "The seat has been recovered");
    }

    private static boolean within(String start, String end) throws ApiError {
        try {
            // booking windows come as the app reads them, "yyyyMMddHHmm"
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            Date now = new Date();
            return !now.before(format.parse(start)) && !now.after(format.parse(end));
        } catch (ParseException e) {
            throw new ApiError(500, "Bad booking dates");
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void onUser(String path, Handler handler) {
        routes.put(path, handler);
        userRoutes.add(path);
    }

    private void routes() {
        Handler home = r -> {
            JsonObject home1 = pub(data.get("home")).getAsJsonObject();
            JsonObject lastNew = null;
            for (JsonElement e : list("news")) {
                if (lastNew == null || text(e.getAsJsonObject(), "strDate").compareTo(text(lastNew, "strDate")) > 0) lastNew = e.getAsJsonObject();
            }
            if (lastNew != null) home1.add("lastNew", pub(lastNew));
            home1.add("arrayBookings", bookingMatches(r.user));
            // the header's matches: the next one, then the later ones (a home match sells its own tickets)
            JsonArray nextMatches = new JsonArray();
            nextMatches.add(home1.get("nextMatch"));
            nextMatches.addAll(pub(data.getAsJsonObject("home").get("_laterMatches")).getAsJsonArray());
            home1.add("nextMatches", nextMatches);
            JsonArray videos = new JsonArray();
            for (JsonElement category : list("videoCategories")) {
                for (JsonObject video : all(category.getAsJsonObject().getAsJsonArray("arrayVideos"), "isPromoted", true)) videos.add(pub(video));
            }
            home1.add("arrayVideos", videos);
            return answer("home", home1);
        };
        on("home", home);
        on("home/ca", home);
        on("home/es", home);

        // users/app
        on("users/app/login", r -> {
            JsonObject user = find(list("users"), "strMail", need(r.body, "strMail"));
            if (user == null || !text(user, "_pwd").equals(text(r.body, "strPwd"))) throw new ApiError(400, "Wrong e-mail or password");
            if (!text(r.body, "airlaunchId").isEmpty()) user.add("airlaunchId", r.body.get("airlaunchId"));
            return withUser(user, newToken(user));
        });
        on("users/app/register", r -> {
            if (find(list("users"), "strMail", need(r.body, "strMail")) != null) throw new ApiError(400, "This e-mail is already registered");
            JsonObject user = new JsonObject();
            user.addProperty("id", nextId++);
            for (String key : new String[]{"strName", "strSurname", "strMail", "strPhone", "strGender", "strBirthdate", "strPostalCode", "airlaunchId", "lang"}) {
                user.addProperty(key, text(r.body, key));
            }
            need(r.body, "strName");
            user.addProperty("_pwd", need(r.body, "strPwd"));
            user.addProperty("strUrlImg", "");
            user.addProperty("isMarketing", r.body.has("isMarketing") && r.body.get("isMarketing").getAsBoolean());
            user.addProperty("isEmployee", false);
            user.addProperty("isFirstTeam", false);
            list("users").add(user);
            JsonObject answer = withUser(user, newToken(user));
            answer.addProperty("strMsg", "Your account has been created");
            return answer;
        });
        onUser("users/app/logout", r -> {
            tokens.remove(tokenOf(r));
            return ok();
        });
        onUser("users/app/profile", r -> withUser(r.user, tokenOf(r)));
        onUser("users/app/update", r -> {
            for (String key : new String[]{"strPhone", "strName", "strSurname", "strPostalCode", "strGender", "strBirthdate"}) {
                if (r.body.has(key)) r.user.add(key, r.body.get(key));
            }
            byte[] image = r.files.values().stream().findFirst().orElse(null);
            if (image != null && image.length > 0) {
                images.put(id(r.user), image);
                r.user.addProperty("strUrlImg", getBaseUrl().replace("/api/", "/img/users/") + id(r.user) + ".jpg");
            }
            return ok("Your profile has been updated");
        });
        onUser("users/app/updatepassword", r -> {
            if (!text(r.user, "_pwd").equals(text(r.body, "strOldPwd"))) throw new ApiError(400, "The current password is wrong");
            r.user.addProperty("_pwd", need(r.body, "strNewPwd"));
            tokens.values().removeIf(userId -> userId == id(r.user));
            JsonObject answer = ok("Your password has been changed");
            answer.addProperty("token", newToken(r.user));
            return answer;
        });
        on("users/app/pwdrecovery", r -> {
            JsonObject user = find(list("users"), "strMail", need(r.body, "strMail"));
            if (user == null) throw new ApiError(400, "No user has this e-mail");
            String password = Integer.toString(100000 + random.nextInt(900000), 36);
            user.addProperty("_pwd", password);
            sendMessage(text(user, "strMail"), "Your new password: " + password);
            return ok("We have sent a new password to " + text(user, "strMail"));
        });
        onUser("users/app/check-health", r -> {
            r.user.addProperty("strHealthyDate", now());
            return ok();
        });
        onUser("users/app/players", r -> chatPlayers(r.user, -1));
        onUser("users/app/link/player", r -> {
            JsonObject player = find(list("players"), "_hash", need(r.body, "strHash"));
            if (player == null) throw new ApiError(400, "The code is not valid");
            if (!player.has("_users")) player.add("_users", new JsonArray());
            if (player.getAsJsonArray("_users").contains(r.user.get("id"))) throw new ApiError(400, "This player is already linked");
            player.getAsJsonArray("_users").add(r.user.get("id"));
            return ok("The player has been linked");
        });
        onUser("users/app/unlink/player", r -> {
            linkedPlayer(r).getAsJsonArray("_users").remove(r.user.get("id"));
            return ok("The player has been unlinked");
        });
        onUser("users/app/calls/answer", r -> {
            JsonObject call = find(linkedPlayer(r).getAsJsonArray("_calls"), "id", num(r.body, "callId"));
            int state = num(r.body, "state");
            if (call == null) throw new ApiError(400, "Unknown call");
            if (state != 2 && state != 3) throw new ApiError(400, "state is 2 (accept) or 3 (deny)");
            call.addProperty("state", state);
            return ok();
        });
        onUser("users/app/affiliates", r -> {
            List<JsonObject> affiliates = all(list("affiliates"), "_userId", id(r.user));
            JsonArray tickets = array(all(list("seasonTickets"), "_userId", id(r.user)));
            for (JsonObject affiliate : affiliates) tickets.addAll(pub(affiliate.get("_seasonTickets")).getAsJsonArray());
            JsonObject answer = answer("arrayAffiliates", array(affiliates));
            answer.add("arraySeasonTickets", tickets);
            return answer;
        });
        onUser("users/app/affiliates/advantages", r -> answer("strUrlPdf", data.get("affiliateAdvantagesPdf")));
        onUser("users/app/assign-affiliate", r -> {
            JsonObject affiliate = find(list("affiliates"), "_hash", need(r.body, "strHash"));
            if (affiliate == null) throw new ApiError(400, "The code is not valid");
            if (affiliate.has("_userId") && affiliate.get("_userId").getAsInt() != id(r.user)) throw new ApiError(400, "This affiliate is linked to another user");
            affiliate.addProperty("_userId", id(r.user));
            return ok("The affiliate card has been linked");
        });

        // season tickets (member/*, the CRM's members/*) and bookings
        onUser("member/hash", r -> {
            String idCard = need(r.body, "strIdCard");
            JsonObject ticket = find(list("seasonTickets"), "_idCard", idCard);
            if (ticket == null) throw new ApiError(400, "No season ticket holds this ID");
            String code = String.format("%04d", random.nextInt(10000));
            memberCodes.put(idCard, code);
            String phone = text(ticket, "_phone");
            sendMessage(phone, "Your code: " + code);
            JsonObject answer = ok();
            answer.addProperty("strMsg", "We have sent a code to the phone ending in " + phone.substring(Math.max(0, phone.length() - 2)));
            return answer;
        });
        onUser("member/season-tickets", r -> {
            String idCard = need(r.body, "strIdCard");
            if (!need(r.body, "strHash").equals(memberCodes.get(idCard))) throw new ApiError(400, "The code is not valid");
            memberCodes.remove(idCard);
            for (JsonObject ticket : all(list("seasonTickets"), "_idCard", idCard)) ticket.addProperty("_userId", id(r.user));
            JsonObject answer = answer("arraySeasonTickets", array(all(list("seasonTickets"), "_userId", id(r.user))));
            answer.addProperty("strMsg", "Your season tickets have been linked");
            return answer;
        });
        onUser("member/unlink-season-ticket", r -> {
            ownTicket(r, "seasonTicketId").remove("_userId");
            return ok("The season ticket has been unlinked");
        });
        onUser("members/seasonTicketsMatches", r -> {
            JsonObject ticket = ownTicket(r, "seasonTicketId");
            JsonArray matches = array(all(list("seasonTicketMatches"), "isHandover", false));
            for (JsonElement match : matches) {
                match.getAsJsonObject().addProperty("isReleased", released.contains(id(ticket) + "/" + id(match.getAsJsonObject())));
            }
            return answer("arrayMatches", matches);
        });
        onUser("members/releaseMatchOnSeasonTicket", r -> release(r, true));
        onUser("members/unreleaseMatchOnSeasonTicket", r -> release(r, false));
        onUser("booking/season-tickets", r -> {
            int match = num(r.body, "idBookingMatch");
            if (find(list("bookingMatches"), "id", match) == null) throw new ApiError(400, "Unknown match");
            JsonArray tickets = array(all(list("seasonTickets"), "_userId", id(r.user)));
            for (JsonElement ticket : tickets) {
                for (Map.Entry<Integer, int[]> booking : bookings.entrySet()) {
                    if (booking.getValue()[0] == match && booking.getValue()[1] == id(ticket.getAsJsonObject())) {
                        ticket.getAsJsonObject().addProperty("isUsed", true);
                        ticket.getAsJsonObject().addProperty("idBookingMember", booking.getKey());
                    }
                }
            }
            return answer("arraySeasonTickets", tickets);
        });
        onUser("booking/create", r -> {
            JsonObject match = find(bookingMatches(r.user), "id", num(r.body, "idBookingMatch"));
            JsonObject ticket = ownTicket(r, "idSeasonTicket");
            if (match == null) throw new ApiError(400, "Unknown match");
            if (!match.get("isActive").getAsBoolean() || !within(text(match, "strDateStartBooking"), text(match, "strDateEndBooking"))) throw new ApiError(400, "Booking is closed");
            if (match.get("bookings").getAsInt() >= match.get("maxBookings").getAsInt()) throw new ApiError(400, "You have no bookings left");
            for (int[] booking : bookings.values()) if (booking[0] == id(match) && booking[1] == id(ticket)) throw new ApiError(400, "This season ticket is already booked");
            bookings.put(nextId++, new int[]{id(match), id(ticket), id(r.user)});
            return ok("The seat has been booked");
        });
        onUser("booking/delete", r -> {
            int[] booking = bookings.get(num(r.body, "idBookingMember"));
            if (booking == null || booking[2] != id(r.user)) throw new ApiError(400, "Unknown booking");
            bookings.remove(num(r.body, "idBookingMember"));
            return ok("The booking has been cancelled");
        });
        onUser("matches/ticket", r -> {
            String code = "K" + id(ownAffiliate(r)) + "-" + nextId++;
            JsonObject answer = ok();
            answer.addProperty("code", code);
            answer.addProperty("url", data.get("ticketUrl").getAsString() + code);
            return answer;
        });
        onUser("kidsZone/matchList", r -> {
            JsonObject affiliate = ownAffiliate(r);
            JsonArray matches = pub(list("kidsMatches")).getAsJsonArray();
            for (JsonElement match : matches) {
                match.getAsJsonObject().addProperty("booking", kidsBookings.getOrDefault(id(match.getAsJsonObject()) + "/" + id(affiliate), 0));
            }
            return answer("arrayMatches", matches);
        });
        onUser("kidsZone/booking", r -> {
            JsonObject affiliate = ownAffiliate(r);
            JsonObject match = find(list("kidsMatches"), "id", num(r.body, "matchId"));
            int amount = num(r.body, "amount");
            if (match == null) throw new ApiError(400, "Unknown match");
            if (kidsBookings.containsKey(id(match) + "/" + id(affiliate))) throw new ApiError(400, "Already booked");
            int taken = 0;
            for (Map.Entry<String, Integer> booking : kidsBookings.entrySet()) if (booking.getKey().startsWith(id(match) + "/")) taken += booking.getValue();
            if (amount < 1 || taken + amount > match.get("_places").getAsInt()) throw new ApiError(400, "Not enough places");
            kidsBookings.put(id(match) + "/" + id(affiliate), amount);
            return ok(amount == 1 ? "1 place has been booked" : amount + " places have been booked");
        });
        onUser("kidsZone/cancel", r -> {
            if (kidsBookings.remove(num(r.body, "matchId") + "/" + id(ownAffiliate(r))) == null) throw new ApiError(400, "No booking to cancel");
            return ok("The booking has been cancelled");
        });

        // the club's content
        on("club", r -> {
            JsonObject clubs = data.getAsJsonObject("clubs");
            String team = text(r.body, "idTeam").isEmpty() ? "1139" : text(r.body, "idTeam");
            if (!clubs.has(team)) throw new ApiError(400, "Unknown club");
            return pub(clubs.get(team)).getAsJsonObject();
        });
        on("calendar", r -> pub(data.getAsJsonObject("calendar").get("men")).getAsJsonObject());
        on("calendar/women", r -> pub(data.getAsJsonObject("calendar").get("women")).getAsJsonObject());
        on("standings", r -> answer("arrayTeams", pub(list("standings"))));
        on("news", r -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : list("news")) news.add(e.getAsJsonObject());
            news.sort((a, b) -> text(b, "strDate").compareTo(text(a, "strDate")));
            JsonObject answer = answer("array", array(news));
            answer.addProperty("total", news.size());
            return answer;
        });
        on("weekmatches", r -> pub(data.get("weekMatches")).getAsJsonObject());
        on("week/matches/results", r -> answer("arrayMatches", pub(list("weekResults"))));
        on("teams/list", r -> answer("arrayTeams", pub(list("teams"))));
        on("teams/info", r -> {
            JsonObject team = team(r);
            JsonObject answer = answer("team", pub(team));
            answer.add("arrayAlerts", pub(team.get("_alerts")));
            answer.add("arraySponsors", pub(team.get("_sponsors")));
            answer.addProperty("isChatAvailable", r.user != null && team.get("_chat").getAsBoolean());
            return answer;
        });
        on("teams/players", r -> {
            JsonObject team = team(r);
            JsonObject answer = answer("team", pub(team));
            answer.add("arrayPlayers", pub(team.get("_players")));
            return answer;
        });
        on("teams/matches", r -> {
            JsonObject team = team(r);
            JsonObject answer = answer("arrayCompetitions", pub(team.get("_competitions")));
            answer.add("urlCalendarSubscribe", team.get("strUrlMatches"));
            return answer;
        });
        on("teams/matchRecord", r -> {
            for (JsonElement team : list("teams")) {
                for (JsonElement competition : team.getAsJsonObject().getAsJsonArray("_competitions")) {
                    JsonObject match = find(competition.getAsJsonObject().getAsJsonArray("arrayMatches"), "idMatch", num(r.body, "matchId"));
                    if (match != null && match.has("_urlRecord")) return answer("strUrlRecord", match.get("_urlRecord"));
                }
            }
            throw new ApiError(400, "This match has no record");
        });
        on("teams/event/list", r -> {
            // the app sends "yyyy-MM-dd HH:mm", the events hold "yyyyMMddHHmm"
            String start = need(r.body, "dateStart").replaceAll("\\D", "");
            String end = need(r.body, "dateEnd").replaceAll("\\D", "");
            JsonArray events = new JsonArray();
            for (JsonElement event : team(r).getAsJsonArray("_events")) {
                for (JsonElement date : event.getAsJsonObject().getAsJsonArray("eventDates")) {
                    JsonObject d = date.getAsJsonObject();
                    if (text(d, "strDateStart").compareTo(end) <= 0 && text(d, "strDateEnd").compareTo(start) >= 0) {
                        events.add(pub(event));
                        break;
                    }
                }
            }
            return answer("arrayEvents", events);
        });
        on("teams/event/categories", r -> answer("arrayCategories", pub(list("eventCategories"))));
        onUser("susers/chat/players", r -> chatPlayers(r.user, num(r.body, "teamId")));
        onUser("susers/chat/countbadge", r -> {
            JsonObject answer = ok();
            answer.addProperty("badge", badge(-1, id(r.user)));
            return answer;
        });
        onUser("susers/chat/cleanbadge", r -> {
            for (JsonObject b : all(list("badges"), "idFrom", num(r.body, "idFrom"))) {
                if (b.get("idTo").getAsInt() == num(r.body, "idTo")) b.addProperty("count", 0);
            }
            return ok();
        });
        onUser("campus/register", r -> {
            if (!data.getAsJsonObject("campus").has(need(r.body, "campus_code"))) throw new ApiError(400, "The campus code is not valid");
            r.user.addProperty("_campusCode", need(r.body, "campus_code"));
            return ok("You are registered in the campus");
        });
        for (String part : new String[]{"days", "activities", "menus", "news"}) {
            String key = "array" + Character.toUpperCase(part.charAt(0)) + part.substring(1);
            on("campus/" + part, r -> answer(key, pub(campus(r).get(key))));
        }
        on("videos/list", r -> answer("arrayCategories", pub(list("videoCategories"))));
        on("videos/count", r -> {
            for (JsonElement category : list("videoCategories")) {
                JsonObject video = find(category.getAsJsonObject().getAsJsonArray("arrayVideos"), "id", num(r.body, "videoId"));
                if (video != null) {
                    video.addProperty("views", video.get("views").getAsInt() + 1);
                    return ok();
                }
            }
            throw new ApiError(400, "Unknown video");
        });
        on("networks/list", r -> answer("arrayNetworks", pub(list("networks"))));
        on("clubCompany/list", r -> answer("arrayCompanies", pub(list("companies"))));

        // first team
        onUser("firstTeam/activities", r -> answer("arrayActivities", ofWeek(firstTeam(r).getAsJsonArray("activities"), r, "yyyy-MM-dd HH:mm")));
        onUser("firstTeam/menus", r -> answer("arrayMenus", ofWeek(firstTeam(r).getAsJsonArray("menus"), r, DATE_TIME)));
        onUser("firstTeam/documents", r -> answer("arrayDocuments", pub(firstTeam(r).get("documents"))));
        onUser("firstTeam/alerts", r -> {
            // this caller, like the season tickets', counts only "OK" (as written) as success
            JsonObject answer = answer("arrayAlerts", pub(firstTeam(r).get("alerts")));
            answer.addProperty("result", "OK");
            return answer;
        });
        onUser("firstTeam/seasonTickets", r -> {
            JsonArray tickets = array(all(firstTeam(r).getAsJsonArray("seasonTickets"), "_idPlayer", text(r.user, "idPlayerFirstTeam")));
            // this caller counts only "OK" (as written) as success and reads the list as content
            JsonObject answer = answer("arraySeasonTickets", tickets);
            answer.add("content", tickets);
            answer.addProperty("result", "OK");
            return answer;
        });

        // vehicles
        // every vehicle, each with who has it: the app finds the user's own by user_id and a scanned tag by code
        onUser("vehicles/list", r -> answer("arrayVehicles", pub(list("vehicles"))));
        onUser("vehicles/update", r -> {
            JsonObject vehicle = find(list("vehicles"), "code", need(r.body, "code"));
            if (vehicle == null) throw new ApiError(400, "The code is not valid");
            boolean taken = vehicle.has("user_id") && !vehicle.get("user_id").isJsonNull();
            if (taken && vehicle.get("user_id").getAsInt() != id(r.user)) throw new ApiError(400, "This vehicle belongs to another user");
            // a free vehicle is taken by the user, the user's own is given back
            if (taken) vehicle.add("user_id", JsonNull.INSTANCE);
            else vehicle.addProperty("user_id", id(r.user));
            return ok(taken ? "The vehicle has been given back" : "The vehicle is yours");
        });
    }
}
