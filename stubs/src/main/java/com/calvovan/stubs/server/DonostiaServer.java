/*
 * Stand-in for Donostia's open-data server (https://www.donostia.eus/): the city's car parks with
 * their free places (GeoJSON in UTM zone 30) and its DBizi bike stations (GeoJSON, latitude first).
 * The real host can't be reached from here, so this small loopback server answers the two paths
 * that DonostiaApi calls, from the data files in the classpath folder donostia-server/.
 *
 * Start: java -cp <stubs classes>:<gson jar> com.calvovan.stubs.server.DonostiaServer [port]   (default 8089)
 * and point the data library at it with -Ddonostia.api.url=http://127.0.0.1:<port>/
 */
package com.calvovan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class DonostiaServer {

    static final String BASE = "/";
    static final String PARKINGS = "datosabiertos/recursos/parkings_actual/getParkings.xsp";
    static final String BIKES = "datosabiertos/recursos/bicicleta_dbizi/dbizikokapena.geojson";

    private final JsonArray parkings;
    private final byte[] bikesFile;

    DonostiaServer() throws IOException {
        parkings = new JsonParser().parse(new String(resource("parkings.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("features");
        bikesFile = resource("dbizi.geojson");
    }

    public static void main(String[] args) throws IOException {
        DonostiaServer data = new DonostiaServer();
        ValenciaServer.start("Donostia open-data", args, 8089, BASE, data::answer);
    }

    private void answer(HttpExchange exchange, String path) throws IOException {
        if (path.equals(PARKINGS)) {
            // The car-park service wraps the features with its own status and count.
            JsonObject body = new JsonObject();
            body.addProperty("type", "FeatureCollection");
            body.addProperty("name", "parkings");
            body.addProperty("success", true);
            body.addProperty("count", parkings.size());
            body.add("features", parkings);
            ValenciaServer.send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(BIKES)) {
            ValenciaServer.send(exchange, 200, bikesFile);
        } else {
            ValenciaServer.send(exchange, 404, "text/plain", "Not found");
        }
    }

    private static byte[] resource(String name) throws IOException {
        return ValenciaServer.resource("donostia-server/" + name);
    }
}
