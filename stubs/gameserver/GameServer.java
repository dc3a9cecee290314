/*
 * Stand-in for the game's servers (login, recharge, ad config), which are not to be had here. It
 * listens on a free loopback port and points the JVM's proxy setting (http.proxyHost/Port) at
 * itself, so the app's own URLs stay as written and no fixed address is ever called. Its data
 * files lie beside it: users.json (accounts, passwords as MD5) and adconfig.json.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

    private static final Path DATA = Paths.get("stubs", "gameserver");

    private final HttpServer server;

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hx/ServiceServlet", this::serviceServlet);
        server.createContext("/advertister/ad_1_0/advertister.php", exchange ->
                reply(exchange, 0, "OK", read("adconfig.json")));
        server.start();
    }

    public static GameServer start() throws IOException {
        GameServer gameServer = new GameServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gameServer.server.getAddress().getPort()));
        return gameServer;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void serviceServlet(HttpExchange exchange) throws IOException {
        try {
            answer(exchange, parseForm(exchange.getRequestBody()));
        } catch (JSONException e) {
            reply(exchange, 1, "参数错误", "{}");
        }
    }

    private void answer(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        String action = String.valueOf(form.get("actionName"));
        JSONObject parameters = new JSONObject(String.valueOf(form.get("parameters")));
        if (action.endsWith("$gameLogin")) {
            JSONObject user = new JSONObject(read("users.json")).optJSONObject(parameters.optString("loginName"));
            if (user == null || !user.getString("password").equals(parameters.optString("password"))) {
                reply(exchange, 1, "账号或密码错误", "{}");
                return;
            }
            user.remove("password");
            user.put("gameId", parameters.optString("gameId"));
            reply(exchange, 0, "登录成功", new JSONObject().put("data", user).toString());
        } else if (action.endsWith("$recharge")) {
            String count = parameters.optString("count");
            String userId = parameters.optString("userId");
            if (count.isEmpty() || userId.isEmpty()) {
                reply(exchange, 1, "参数错误", "{}");
                return;
            }
            String order = "out_trade_no=" + userId + "_" + System.currentTimeMillis() + "&total_amount=" + count
                    + "&subject=" + URLEncoder.encode("充值", "UTF-8");
            reply(exchange, 0, "下单成功", new JSONObject().put("data", new JSONObject().put("body", order)).toString());
        } else {
            reply(exchange, 1, "未知操作", "{}");
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    /** Every answer carries the "code" and the URL-encoded "message" headers that the app reads. */
    private static void reply(HttpExchange exchange, int code, String message, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("code", String.valueOf(code));
        exchange.getResponseHeaders().add("message", URLEncoder.encode(message, "UTF-8"));
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
