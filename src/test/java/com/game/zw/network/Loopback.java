/*
 * Test HTTP helpers for the request threads. serve answers by path on a free loopback port, and
 * url builds addresses for it. refusedUrl and cutUrl give addresses that fail at connect time or
 * partway through the body. send runs a request Runnable on a new thread and returns the first
 * message its handler receives on the main looper.
 */
package com.game.zw.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.xuanle.snake.TestSupport;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

/** Loopback server for the request threads: /ok (200, code 0), /bad (200, code 1), /empty, /down (500), /pic (2x3 PNG). */
public final class Loopback {
    /**
     * Sent for every path except /pic and /empty, including /bad and /down.
     */
    public static final String BODY = "{\"data\":\"ok\"}";

    private Loopback() {
    }

    public static HttpServer serve() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Reads the request body to the end before replying.
            exchange.getRequestBody().readAllBytes();
            byte[] body = path.equals("/pic") ? png() : path.equals("/empty") ? new byte[0] : BODY.getBytes(UTF_8);
            // The "code" header is "1" only for /bad and "0" for every other path.
            exchange.getResponseHeaders().add("code", path.equals("/bad") ? "1" : "0");
            exchange.getResponseHeaders().add("message", "ok");
            // A length of -1 tells HttpServer that no body follows, which is the case for /empty.
            exchange.sendResponseHeaders(path.equals("/down") ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static String refusedUrl() throws IOException {
        // The socket is closed before the URL is returned, so nothing listens on that port when it
        // is used unless another socket takes it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** A server that sends a 200 with a shorter body than its length, then resets the connection. */
    public static String cutUrl() throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Accepts exactly one connection and closes both sockets when the block ends.
            try (ServerSocket server = socket; Socket client = server.accept()) {
                // Declares 100 bytes but sends only 3, so the reader is left waiting for the rest.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\nabc".getBytes(UTF_8));
                Thread.sleep(200);
                // Linger on with a zero timeout makes the close send a reset instead of a normal
                // shutdown.
                client.setSoLinger(true, 0);
            } catch (Exception e) {
                // Thrown on the background thread, so it does not reach the test's own thread.
                throw new IllegalStateException(e);
            }
        }).start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** Runs the request on its own thread and returns the first message its handler gets. */
    public static Message send(Function<Handler, Runnable> request) throws InterruptedException {
        List<Message> got = new ArrayList<>();
        // Stores a copy because the Looper recycles the original Message after dispatch; returning
        // true from add marks the message as handled.
        Handler handler = new Handler(Looper.getMainLooper(), message -> got.add(Message.obtain(message)));
        new Thread(request.apply(handler)).start();
        TestSupport.waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 2x3 so the decoded Bitmap's width and height can be told apart in the assertions.
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
