/*
 * Checks the two request threads against Loopback. NetworkRequest sends GET_NETWORK_SUCCESS with
 * the body for /ok, and GET_NETWORK_FAIL for an empty body or a 500. GetPictThread delivers a
 * decoded Bitmap under the what code the caller gives it, and 300 when the connection is refused
 * or the body is cut short.
 */
package com.game.zw.network;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestThreadsTest {

    @Test
    public void networkRequestDeliversNonEmptyBodyElseFails() throws Exception {
        HttpServer server = Loopback.serve();
        try {
            Message ok = Loopback.send(h -> new NetworkRequest(h, Loopback.url(server, "/ok")));
            assertEquals(NetworkRequest.GET_NETWORK_SUCCESS, ok.what);
            assertEquals(Loopback.BODY, ok.obj);
            assertEquals(NetworkRequest.GET_NETWORK_FAIL, Loopback.send(h -> new NetworkRequest(h, Loopback.url(server, "/empty"))).what);
            assertEquals(NetworkRequest.GET_NETWORK_FAIL, Loopback.send(h -> new NetworkRequest(h, Loopback.url(server, "/down"))).what);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void getPictThreadDeliversBitmapElse300() throws Exception {
        HttpServer server = Loopback.serve();
        try {
            Message pict = Loopback.send(h -> new GetPictThread(h, Loopback.url(server, "/pic"), 7));
            assertEquals(7, pict.what);
            // 2 by 3 matches the image that Loopback's /pic serves.
            assertEquals(2, ((Bitmap) pict.obj).getWidth());
            assertEquals(3, ((Bitmap) pict.obj).getHeight());
        } finally {
            server.stop(0);
        }
        // Both failure URLs are used after the server has stopped.
        String refused = Loopback.refusedUrl();
        assertEquals(300, Loopback.send(h -> new GetPictThread(h, refused, 7)).what);
        // Here the headers arrive normally and the failure comes while the body is being read, not
        // when connecting.
        String cut = Loopback.cutUrl();
        assertEquals(300, Loopback.send(h -> new GetPictThread(h, cut, 7)).what);
    }
}
