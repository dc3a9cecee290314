/*
 * Worker thread that POSTs a form-encoded UTF-8 body to a URL and sends the outcome to a Handler
 * as a Message. A 200 response yields OK with the body text, while any other status or any
 * exception yields SERVERERROR with a short error text. Callers create one per request and call
 * start(), and the message arrives on the handler's thread.
 */
package com.game.zw.pay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Http请求辅助类
 *
 */
public class PayRequestHelper extends Thread {
    private static final String TAG = "PayRequestHelper";
    private Handler handler;
    private String ParamData;

    private String urlPath;

    /**
     * Message codes that Pay's handler switches on; they are package-private.
     */
    final static int OK = 4353;
    final static int SERVERERROR = 4354;
    /**
     * The stream and reader are fields so that the finally block can close whichever of them was
     * opened.
     */
    InputStream is = null;
    BufferedReader br = null;
    String result = null;

    public PayRequestHelper(String _urlPath, String ParamData, Handler _handler) {
        urlPath = _urlPath;
        this.ParamData = ParamData;
        this.handler = _handler;
    }

    public void run() {
        super.run();
        HttpURLConnection urlConn = null;
        try {
            Log.e("Http", urlPath);
            URL url = new URL(urlPath);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.setRequestMethod("POST");
            // Only connecting is bounded, at 10 seconds; no read timeout is set here.
            urlConn.setConnectTimeout(10000);
            urlConn.setRequestProperty("te_version", "1");
            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConn.setRequestProperty("viewId", "1");
            urlConn.setRequestProperty("te_method", "doAction");
            // The body is sent as the raw UTF-8 bytes of the given string; no encoding is applied
            // here.
            byte[] buf = ParamData.getBytes("UTF-8");
            DataOutputStream DataOutPut = new DataOutputStream(urlConn.getOutputStream());
            DataOutPut.write(buf);
            DataOutPut.flush();
            DataOutPut.close();
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.e("PayRequestHelper", "4444 = " + URLDecoder.decode(urlConn.getHeaderField("message")));
                is = urlConn.getInputStream();
                br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String readerLine;
                // readLine drops line breaks, so a response of "a", newline, "b" arrives as "ab".
                while ((readerLine = br.readLine()) != null) {
                    sb.append(readerLine);
                }
                result = sb.toString();
                Log.e("PayRequestHelper", "result = " + result);
                NotifyMessageCallback(OK, result);

            } else {
                // Any status other than 200, for example 500, lands here without the body being
                // read.
                NotifyMessageCallback(SERVERERROR, "服务器错误 2");
            }
        } catch (Exception e) {
            NotifyMessageCallback(SERVERERROR, "服务器错误 3");
            e.printStackTrace();
        } finally {
            // The reader, then the stream, then the connection are released, each close in its own
            // try so that one failure does not skip the rest.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConn != null)
                urlConn.disconnect();
        }
    }

    private void NotifyMessageCallback(int MsgId, String Msg) {
        // With a null handler the result is dropped. Otherwise the message comes from the
        // handler's pool and is delivered on the handler's looper thread.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MsgId;
            msg.obj = Msg;
            handler.sendMessage(msg);
        }
    }
}
