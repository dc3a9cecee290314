/*
 * Runs SendRequestHelper against the Loopback paths and checks the message code for each outcome.
 * It expects 4353 with the body on success, 4356 with a login-error text when the header code is
 * 1, and 4354 for a 500 or a refused connection.
 */
package com.game.zw.base;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.game.zw.network.Loopback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestHelperTest {

    @Test
    public void outcomesReachTheHandler() throws Exception {
        HttpServer server = Loopback.serve();
        try {
            Message ok = send(Loopback.url(server, "/ok"));
            assertEquals(4353, ok.what);
            assertEquals(Loopback.BODY, ok.obj);
            Message refused = send(Loopback.url(server, "/bad"));
            assertEquals(4356, refused.what);
            assertEquals("账号或密码错误", refused.obj);
            assertEquals(4354, send(Loopback.url(server, "/down")).what);
        } finally {
            server.stop(0);
        }
        // Sent after the server has stopped, to a port with no listener.
        assertEquals(4354, send(Loopback.refusedUrl()).what);
    }

    private static Message send(String url) throws InterruptedException {
        // Passes "gameLogin" and "a=1" as the two string arguments, together with the handler that
        // Loopback.send supplies.
        return Loopback.send(h -> new SendRequestHelper(url, "gameLogin", "a=1", h));
    }
}
