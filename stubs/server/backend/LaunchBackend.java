package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Stand-in for the app's backend (the real server can't be had): the HTTP server LaunchService talks to, on this
 * machine's loopback at a free port. It keeps the devices it has seen, the config it serves, the devices'
 * activations with their channel and their active reports, and computes each answer from the request.
 */
public final class LaunchBackend implements Closeable {

    private final HttpServer server;
    private final Set<String> seenDevices = new HashSet<>();
    private final JSONObject config = new JSONObject();
    private final Map<String, String> activationChannels = new HashMap<>();
    private final Map<String, Integer> activeReports = new HashMap<>();

    public LaunchBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        handle("first-run", (device, body) -> answer("firstRun", seenDevices.add(device)));
        handle("config", (device, body) -> config);
        // a device that no channel activated is kept in safe mode
        handle("user-state", (device, body) -> answer("safeMode", channelOf(device).isEmpty()));
        handle("activate", (device, body) -> {
            String previous = activationChannels.put(device, body.getString("channel"));
            return answer("firstActivation", previous == null);
        });
        handle("active", (device, body) -> answer("reports", activeReports.merge(device, 1, Integer::sum)));
        server.start();
    }

    /** The base URL to put in the app's server setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public synchronized void putConfig(String key, Object value) {
        config.put(key, value);
    }

    /** The channel the device was activated with, or "" when it was not. */
    public synchronized String channelOf(String device) {
        String channel = activationChannels.get(device);
        return channel == null ? "" : channel;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static JSONObject answer(String key, Object value) {
        JSONObject answer = new JSONObject();
        answer.put(key, value);
        return answer;
    }

    private void handle(String path, BiFunction<String, JSONObject, JSONObject> answerer) {
        server.createContext("/" + path, exchange -> {
            String device = exchange.getRequestURI().getQuery().replaceFirst("^device=", "");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            JSONObject answer;
            synchronized (this) {
                answer = answerer.apply(device, body);
            }
            send(exchange, answer.toJSONString());
        });
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
