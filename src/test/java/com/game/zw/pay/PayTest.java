/*
 * Tests payment through PayUtils and PayRequestHelper. pay gets an order from the test server,
 * starts CallAlipayActivity from the game activity with the order in PAY_DETAILS, and that screen
 * reports a failure and finishes. An empty price fails at once, with no dialog and no screen
 * started. PayRequestHelper returns OK with the body, or SERVERERROR for a 500 or a refused
 * connection.
 */
package com.game.zw.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.game.zw.network.Loopback;
import com.sun.net.httpserver.HttpServer;
import com.xuanle.snake.TestSupport;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Counts each callback, so tests can check exactly one failure and no success.
     */
    static class Results implements PayListener {
        final AtomicInteger paid = new AtomicInteger();
        final AtomicInteger failed = new AtomicInteger();

        @Override
        public void paySuccess() {
            paid.incrementAndGet();
        }

        @Override
        public void payFail() {
            failed.incrementAndGet();
        }
    }

    private static Activity gameScreen() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // PayUtils is given this activity before pay is called, and the order screen is later read
        // from this activity's started intents.
        PayUtils.getInstance().initWithGameActivity(game);
        return game;
    }

    @Test
    public void payOrdersFromServerThenAlipayAnswersUnpaid() throws Exception {
        TestSupport.startServer();
        Activity game = gameScreen();
        Results results = new Results();
        PayUtils.pay("6", "u1", results);
        // peek waits without consuming the intent; the next line then takes it.
        TestSupport.waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent order = shadowOf(game).getNextStartedActivity();
        assertEquals(CallAlipayActivity.class.getName(), order.getComponent().getClassName());
        String details = order.getStringExtra(CallAlipayActivity.PAY_DETAILS);
        // The order details must carry the price and the user id that were passed to pay.
        assertTrue(details, details.contains("total_amount=6") && details.contains("u1"));
        // Starts the Alipay screen with the captured Intent, as the system would.
        Activity alipay = Robolectric.buildActivity(CallAlipayActivity.class, order).setup().get();
        // Waits for exactly one failure and for the screen to finish; no success may be reported.
        TestSupport.waitUntil(() -> results.failed.get() == 1 && alipay.isFinishing());
        assertEquals(0, results.paid.get());
    }

    @Test
    public void emptyPriceFailsAtOnce() {
        Activity game = gameScreen();
        Results results = new Results();
        // The empty price is rejected synchronously: one failure is counted, no dialog is created
        // and no activity is started.
        PayUtils.pay("", "u1", results);
        assertEquals(1, results.failed.get());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void payRequestHelperReportsBodyElseServerError() throws Exception {
        HttpServer server = Loopback.serve();
        try {
            Message ok = send(Loopback.url(server, "/ok"));
            assertEquals(PayRequestHelper.OK, ok.what);
            assertEquals(Loopback.BODY, ok.obj);
            assertEquals(PayRequestHelper.SERVERERROR, send(Loopback.url(server, "/down")).what);
        } finally {
            server.stop(0);
        }
        // A refused connection is reported with the same SERVERERROR code as a 500.
        assertEquals(PayRequestHelper.SERVERERROR, send(Loopback.refusedUrl()).what);
    }

    private static Message send(String url) throws InterruptedException {
        // Posts "viewId=1" as the request parameters, with the handler that Loopback.send
        // supplies.
        return Loopback.send(h -> new PayRequestHelper(url, "viewId=1", h));
    }
}
