/*
 * Stand-in for the Valencia API server (http://mapas.valencia.es/lanzadera/): the city's open-data
 * service (car parks, Valenbisi stations and taxi stops, published as GeoJSON in UTM zone 30) and
 * its GPS service (car parks and Valenbisi stations around a point, behind Basic authentication).
 * The real host can't be reached from here, so this small loopback server answers the same paths
 * that ValenciaApi calls, from the data files in the classpath folder valencia-server/.
 *
 * Start: java -cp <stubs classes>:<gson jar> com.calvovan.stubs.server.ValenciaServer [port]   (default 8088)
 * and run the app with -Dvalencia.api.url=http://127.0.0.1:<port>/lanzadera/
 *
 * Around-me paths take latitude and longitude in millionths of a degree, as whole numbers
 * (e.g. 39469800/-376500), and answer the nearest places sorted by distance in metres.
 */
package com.calvovan.stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ValenciaServer {

    private static final Gson GSON = new Gson();

    static final String BASE = "/lanzadera/";
    static final String PARKINGS = "opendata/Tra-aparcamientos/JSON";
    static final String BIKES = "opendata/Valenbisi/JSON";
    static final String TAXIS = "opendata/tra-paradas-taxis/JSON";
    static final String PARKINGS_AROUND = "gps/aparcamientos/";
    static final String BIKES_AROUND = "gps/valenbisi/disponibles/";
    /** How many places an around-me answer lists at most. */
    static final int NEAREST = 5;

    private final byte[] parkingsFile;
    private final byte[] bikesFile;
    private final byte[] taxisFile;
    private final List<Map<String, Object>> parkings;
    private final List<Map<String, Object>> bikes;

    ValenciaServer() throws IOException {
        parkingsFile = resource("valencia-server/aparcamientos.json");
        bikesFile = resource("valencia-server/valenbisi.json");
        taxisFile = resource("valencia-server/paradas-taxis.json");
        parkings = features(parkingsFile);
        bikes = features(bikesFile);
    }

    public static void main(String[] args) throws IOException {
        ValenciaServer data = new ValenciaServer();
        start("Valencia API", args, 8088, BASE, data::answer);
    }

    /** What a stand-in answers to one request, given the path below its base. */
    interface Route {
        void answer(HttpExchange exchange, String path) throws IOException;
    }

    /**
     * Serves route under base on loopback, on the port that args give or defaultPort, for GET
     * requests alone, logging each request.
     */
    static void start(String name, String[] args, int defaultPort, String base, Route route) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(base, exchange -> {
            try {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", "Method not allowed");
                } else {
                    route.answer(exchange, exchange.getRequestURI().getRawPath().substring(base.length()));
                }
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println(name + " stand-in on http://127.0.0.1:" + server.getAddress().getPort() + base);
    }

    private void answer(HttpExchange exchange, String path) throws IOException {
        if (path.equals(PARKINGS)) {
            send(exchange, 200, parkingsFile);
        } else if (path.equals(BIKES)) {
            send(exchange, 200, bikesFile);
        } else if (path.equals(TAXIS)) {
            send(exchange, 200, taxisFile);
        } else if (path.startsWith(PARKINGS_AROUND)) {
            aroundMe(exchange, path.substring(PARKINGS_AROUND.length()), false);
        } else if (path.startsWith(BIKES_AROUND)) {
            aroundMe(exchange, path.substring(BIKES_AROUND.length()), true);
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    /** The GPS service: nearest car parks, or nearest open stations with bikes, to lat/lng. */
    private void aroundMe(HttpExchange exchange, String rest, boolean bikeStations) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6) || auth.substring(6).trim().isEmpty()) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"gps\"");
            send(exchange, 401, "text/plain", "Unauthorized");
            return;
        }
        String[] parts = rest.split("/");
        double lat;
        double lng;
        try {
            if (parts.length != 2) {
                throw new NumberFormatException(rest);
            }
            lat = Long.parseLong(URLDecoder.decode(parts[0], StandardCharsets.UTF_8)) / 1e6;
            lng = Long.parseLong(URLDecoder.decode(parts[1], StandardCharsets.UTF_8)) / 1e6;
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "Expected /{lat}/{lng} in millionths of a degree");
            return;
        }

        List<Object[]> found = new ArrayList<>();
        for (Map<String, Object> feature : bikeStations ? bikes : parkings) {
            Map<String, Object> props = map(feature.get("properties"));
            if (bikeStations && !("T".equals(props.get("open")) && Integer.parseInt((String) props.get("available")) > 0)) {
                continue;
            }
            List<?> xy = (List<?>) map(feature.get("geometry")).get("coordinates");
            double[] deg = utmToDegrees(((Double) xy.get(0)), ((Double) xy.get(1)));
            found.add(new Object[]{props, deg, distance(lat, lng, deg[0], deg[1])});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[2]));

        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < found.size() && i < NEAREST; i++) {
            Map<String, Object> props = map(found.get(i)[0]);
            double[] deg = (double[]) found.get(i)[1];
            String title;
            String message;
            if (bikeStations) {
                title = (String) props.get("name");
                message = props.get("address") + "\nBicicletas disponibles " + props.get("available");
            } else {
                title = (String) props.get("nombre");
                message = props.get("nombre") + "\nPlazas libres: " + props.get("plazaslibre");
            }
            if (i > 0) {
                json.append(',');
            }
            json.append("{\"latDestino\":").append(Math.round(deg[0] * 1e6))
                    .append(",\"lonDestino\":").append(Math.round(deg[1] * 1e6))
                    .append(",\"distancia\":").append(Math.round((Double) found.get(i)[2]))
                    .append(",\"titulo\":").append(quote(title))
                    .append(",\"mensaje\":").append(quote(message))
                    .append('}');
        }
        json.append(']');
        send(exchange, 200, "application/json; charset=utf-8", json.toString());
    }

    /**
     * UTM zone 30 north (ETRS89 / GRS80, as the city publishes) to {latitude, longitude} in
     * degrees: the inverse transverse Mercator series.
     */
    static double[] utmToDegrees(double easting, double northing) {
        double a = 6378137.0;
        double f = 1 / 298.257222101;
        double k0 = 0.9996;
        double e2 = f * (2 - f);
        double ep2 = e2 / (1 - e2);
        double x = easting - 500000;
        double mu = northing / k0 / (a * (1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256));
        double e1 = (1 - Math.sqrt(1 - e2)) / (1 + Math.sqrt(1 - e2));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu)
                + (1097 * Math.pow(e1, 4) / 512) * Math.sin(8 * mu);
        double sin = Math.sin(phi1);
        double cos = Math.cos(phi1);
        double c1 = ep2 * cos * cos;
        double t1 = Math.tan(phi1) * Math.tan(phi1);
        double n1 = a / Math.sqrt(1 - e2 * sin * sin);
        double r1 = a * (1 - e2) / Math.pow(1 - e2 * sin * sin, 1.5);
        double d = x / (n1 * k0);
        double lat = phi1 - (n1 * Math.tan(phi1) / r1) * (d * d / 2
                - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * Math.pow(d, 4) / 24
                + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lon = (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
                + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / cos;
        // Zone 30: central meridian at -3 degrees.
        return new double[]{Math.toDegrees(lat), Math.toDegrees(lon) - 3};
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** A data file from the classpath, such as valencia-server/valenbisi.json. */
    static byte[] resource(String path) throws IOException {
        try (InputStream in = ValenciaServer.class.getResourceAsStream("/" + path)) {
            if (in == null) {
                throw new IOException(path + " is not on the classpath");
            }
            return in.readAllBytes();
        }
    }

    private static List<Map<String, Object>> features(byte[] file) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object feature : (List<?>) map(GSON.fromJson(new String(file, StandardCharsets.UTF_8), Map.class)).get("features")) {
            list.add(map(feature));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    private static String quote(String s) {
        return GSON.toJson(s);
    }

    static void send(HttpExchange exchange, int status, byte[] json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
