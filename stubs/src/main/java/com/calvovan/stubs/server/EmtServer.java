/*
 * Stand-in for Madrid's EMT MobilityLabs API (https://openapi.emtmadrid.es/): sessions (login and
 * logout), the city's car parks (list, one car park's detail, free places) and its BiciMAD stations
 * (all, or one by id). The real host can't be reached from here, so this small loopback server
 * answers the paths that EMTApi calls, from the data files in the classpath folder emt-server/.
 *
 * Start: java -cp <stubs classes>:<gson jar> com.calvovan.stubs.server.EmtServer [port]   (default 8090)
 * and point the data library at it with -Demt.api.url=http://127.0.0.1:<port>/
 *
 * Every answer is {"code", "description", "datetime", "data": [...]}. Login needs the client headers
 * X-ClientId and passKey and hands out a session token; every other path needs a token in the
 * accessToken header that login handed out and logout has not ended (else 401). An unknown car park
 * or station id is answered with an error code and no data.
 */
package com.calvovan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EmtServer {

    static final String BASE = "/";
    static final String LOGIN = "v1/mobilitylabs/user/login/";
    static final String LOGOUT = "v1/mobilitylabs/user/logout/";
    static final String AVAILABILITY = "v1/citymad/places/parkings/availability/";
    static final String PARKINGS = "v1/citymad/places/parkings/ES/";
    static final String PARKING = "v1/citymad/places/parking/";
    static final String STATIONS = "v1/transport/bicimad/stations/";

    static final int OK = 0;
    static final int LOGGED_IN = 1;
    static final int LOGGED_OUT = 3;
    static final int REFUSED = 80;
    static final int UNKNOWN_ID = 90;
    /** How long a session token lasts, in seconds. */
    static final int TOKEN_SECONDS = 86400;

    /** The fields of a car park that each answer gives. */
    private static final String[] LIST_FIELDS = {"id", "category", "name", "family", "typeCode", "familyName",
            "longitude", "phone", "categoryCode", "address", "latitude", "type", "icon"};
    private static final String[] DETAIL_FIELDS = {"id", "category", "town", "name", "family", "schedule", "type",
            "typeCode", "familyCode", "access", "administrativeArea", "rates", "address", "icon", "nickName", "features"};
    private static final String[] AVAILABILITY_FIELDS = {"id", "name", "address", "postalCode", "isEmtPark",
            "lastUpd", "freeParking"};

    private final JsonArray parkings;
    private final JsonArray stations;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();

    EmtServer() throws IOException {
        parkings = array("parkings.json");
        stations = array("bicimad.json");
    }

    public static void main(String[] args) throws IOException {
        EmtServer data = new EmtServer();
        ValenciaServer.start("EMT MobilityLabs", args, 8090, BASE, data::answer);
    }

    private void answer(HttpExchange exchange, String path) throws IOException {
        if (path.equals(LOGIN)) {
            login(exchange);
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        if (token == null || !sessions.contains(token)) {
            reply(exchange, 401, REFUSED, "No session for this accessToken", new JsonArray());
        } else if (path.equals(LOGOUT)) {
            sessions.remove(token);
            reply(exchange, 200, LOGGED_OUT, "Session ended", new JsonArray());
        } else if (path.equals(PARKINGS)) {
            JsonArray list = new JsonArray();
            parkings.forEach(parking -> list.add(pick(parking, LIST_FIELDS)));
            reply(exchange, 200, OK, "Car parks", list);
        } else if (path.equals(AVAILABILITY)) {
            JsonArray list = new JsonArray();
            parkings.forEach(parking -> list.add(availability(parking.getAsJsonObject())));
            reply(exchange, 200, OK, "Free places", list);
        } else if (path.startsWith(PARKING) && path.endsWith("/ES/")) {
            String id = path.substring(PARKING.length(), path.length() - "/ES/".length());
            JsonObject parking = find(parkings, id);
            byId(exchange, "car park", id, parking == null ? null : detail(parking));
        } else if (path.equals(STATIONS)) {
            reply(exchange, 200, OK, "Stations", stations);
        } else if (path.startsWith(STATIONS) && path.endsWith("/")) {
            String id = path.substring(STATIONS.length(), path.length() - 1);
            byId(exchange, "station", id, find(stations, id));
        } else {
            ValenciaServer.send(exchange, 404, "text/plain", "Not found");
        }
    }

    /** Hands out a new session token to a client that sends its id and pass key. */
    private void login(HttpExchange exchange) throws IOException {
        String clientId = exchange.getRequestHeaders().getFirst("X-ClientId");
        String passKey = exchange.getRequestHeaders().getFirst("passKey");
        if (clientId == null || clientId.isBlank() || passKey == null || passKey.isBlank()) {
            reply(exchange, 401, REFUSED, "X-ClientId and passKey are needed", new JsonArray());
            return;
        }
        String token = UUID.randomUUID().toString();
        sessions.add(token);
        JsonObject session = new JsonObject();
        session.addProperty("accessToken", token);
        session.addProperty("updatedAt", now());
        session.addProperty("userName", clientId);
        session.addProperty("tokenSecExpiration", TOKEN_SECONDS);
        session.addProperty("email", clientId + "@localhost");
        session.addProperty("idUser", UUID.nameUUIDFromBytes(clientId.getBytes(StandardCharsets.UTF_8)).toString());
        JsonArray data = new JsonArray();
        data.add(session);
        reply(exchange, 200, LOGGED_IN, "Session started", data);
    }

    /** A car park's detail, with its free places counted now. */
    private static JsonObject detail(JsonObject parking) {
        JsonObject detail = pick(parking, DETAIL_FIELDS);
        JsonObject occupation = new JsonObject();
        occupation.addProperty("code", "free");
        occupation.addProperty("name", "Plazas libres");
        occupation.add("free", parking.get("freeParking"));
        occupation.add("moment", parking.get("lastUpd"));
        JsonArray occupations = new JsonArray();
        occupations.add(occupation);
        detail.add("occupation", occupations);
        return detail;
    }

    /** A car park's free places, with its position as a GeoJSON point (longitude first). */
    private static JsonObject availability(JsonObject parking) {
        JsonObject free = pick(parking, AVAILABILITY_FIELDS);
        JsonArray coordinates = new JsonArray();
        coordinates.add(parking.get("longitude"));
        coordinates.add(parking.get("latitude"));
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", coordinates);
        free.add("geometry", geometry);
        return free;
    }

    private static void byId(HttpExchange exchange, String what, String id, JsonObject found) throws IOException {
        JsonArray data = new JsonArray();
        if (found == null) {
            reply(exchange, 200, UNKNOWN_ID, "No " + what + " with id " + id, data);
        } else {
            data.add(found);
            reply(exchange, 200, OK, "The " + what + " " + id, data);
        }
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonElement from, String[] fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            picked.add(field, from.getAsJsonObject().get(field));
        }
        return picked;
    }

    private static void reply(HttpExchange exchange, int status, int code, String description, JsonArray data)
            throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("description", description);
        body.addProperty("datetime", now());
        body.add("data", data);
        ValenciaServer.send(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static JsonArray array(String name) throws IOException {
        return new JsonParser().parse(new String(ValenciaServer.resource("emt-server/" + name), StandardCharsets.UTF_8))
                .getAsJsonArray();
    }
}
