package com.xuanle.snake;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/** What the tests share: the server stand-in, waiting on request threads, the script's messages. */
public final class TestSupport {

    private static GameServer server;

    private TestSupport() {
    }

    /** Starts the game's server stand-in once and points the JVM's proxy setting at it. */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = GameServer.start();
        }
    }

    /** Runs the main looper until the condition holds, giving request threads up to 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the game's script received through JsbBridge, as "name arg", in order. */
    public static List<String> scriptMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsbBridge")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
