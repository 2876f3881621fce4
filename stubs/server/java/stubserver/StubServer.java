// Stand-in for the servers the app talks to, which can't be had here: the app's backend
// (api/queryConfigByKey, api/getPolicy), the weather API (/wtr-v3/weather/all) and the
// temperature ranking page (temperature-rank.htm). One small HTTP server on a free localhost
// port, answering from its data file stub-server.json; start() points the app's address settings
// at it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import temperature.iqkkd.measurement.activty.RankingActivity;
import temperature.iqkkd.measurement.activty.WeatherActivity;
import temperature.iqkkd.measurement.util.RxHttpManager;

public class StubServer {
    /** The server's data, read from stub-server.json; tests may change it. */
    public final JsonObject data;
    private final HttpServer server;

    private StubServer() throws IOException {
        data = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-server.json"), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/queryConfigByKey", ex -> answerJson(ex, config(form(ex).get("key"))));
        server.createContext("/api/getPolicy", ex -> answerJson(ex, policy(form(ex).get("umengid"))));
        server.createContext("/wtr-v3/weather/all", this::weather);
        server.createContext("/temperature-rank.htm", ex -> answer(ex, 200, "text/html", rankingPage()));
        server.start();
    }

    /** Starts a server and points the app's backend, weather API and ranking page at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        RxHttpManager.baseUrl = stub.url() + "/";
        WeatherActivity.weatherApi = stub.url();
        RankingActivity.rankingUrl = stub.url() + "/temperature-rank.htm";
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject config(String key) {
        JsonElement config = data.getAsJsonObject("configs").get(key);
        return config != null ? config.getAsJsonObject() : notFound();
    }

    private JsonObject policy(String umengId) {
        JsonElement html = data.getAsJsonObject("policies").get(umengId);
        if (html == null) {
            return notFound();
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("privContent", html.getAsString().replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("obj", obj);
        return answer;
    }

    private static JsonObject notFound() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 404);
        answer.addProperty("msg", "not found");
        return answer;
    }

    private void weather(HttpExchange ex) throws IOException {
        String key = query(ex).getOrDefault("locationKey", "");
        JsonElement weather = data.getAsJsonObject("weather").get(key.replace("weathercn:", ""));
        if (weather == null) {
            answer(ex, 404, "application/json", "{\"msg\":\"unknown location\"}");
        } else {
            answerJson(ex, weather.getAsJsonObject());
        }
    }

    /** The ranking in the page's markup, hottest first. */
    private String rankingPage() {
        List<JsonObject> rows = new ArrayList<>();
        data.getAsJsonArray("ranking").forEach(row -> rows.add(row.getAsJsonObject()));
        rows.sort((a, b) -> Double.compare(b.get("temperature").getAsDouble(), a.get("temperature").getAsDouble()));
        StringBuilder html = new StringBuilder("<html><body><ul class=\"temperList\">");
        for (JsonObject row : rows) {
            html.append("<li><span class=\"te2\"><i>").append(row.get("province").getAsString())
                    .append("</i><a href=\"#\">").append(row.get("city").getAsString())
                    .append("</a></span><span class=\"te3\">").append(row.get("temperature").getAsString())
                    .append("℃</span></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        return parse(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static void answerJson(HttpExchange ex, JsonObject json) throws IOException {
        answer(ex, 200, "application/json", json.toString());
    }

    private static void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
