/*
 * Sends one form-encoded POST of ParamData to urlPath on its own thread and turns the outcome into
 * a single Message for the given handler. The constructor only stores its arguments; run() writes
 * the body, checks the HTTP status, then the numeric "code" response header, and reads the body
 * only when both pass. Results leave only through NotifyMessageCallback, and the finally block
 * releases the reader, stream and connection on every path that enters the try.
 */
package com.game.zw.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.game.zw.network.NetworkRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Runs one form-encoded POST on its own thread and reports the outcome to the handler as message
 * GET_NETWORK_SUCCESS (body), GET_NETWORK_LOGIN_ERROR (nonzero "code" header) or GET_NETWORK_FAIL
 * (non-200 or any exception).
 */
public class SendRequestHelper extends Thread {
    private final static String TAG = "SendRequestHelper";
    private String urlPath;
    /**
     * Kept as fields so the finally block can close whichever of them was opened before a failure.
     */
    InputStream is = null;
    BufferedReader br = null;
    String result = null;
    private String Action;
    private String ParamData;

    private Handler handler;
    public SendRequestHelper(String _urlPath, String Action, String ParamData, Handler _handler) {
        this.urlPath = _urlPath;
        this.Action = Action;
        this.ParamData = ParamData;
        this.handler = _handler;
    }

    @Override
    public void run() {
        super.run();
        // TextUtils.isEmpty treats null as empty; either case ends the thread before connecting
        // and posts no message, so the handler hears nothing from this request.
        if (TextUtils.isEmpty(Action) == true || TextUtils.isEmpty(ParamData) == true) {
            return;
        }
        HttpURLConnection urlConn = null;

        try {
            Log.e("Http", this.urlPath);
            URL jsonUrl = new URL(urlPath);
            urlConn = (HttpURLConnection) jsonUrl.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.setRequestMethod("POST");
            // A connect that takes over 1000 ms throws and is reported through the catch as
            // GET_NETWORK_FAIL.
            urlConn.setConnectTimeout(1000);
            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConn.setRequestProperty("te_method", "doAction");


            // ParamData goes out byte for byte, so it must already be form-encoded, for example
            // "a=1&b=2".
            byte[] encodeData = ParamData.getBytes("UTF-8");
            //开启输入输出流，将数据传给服务端；
            DataOutputStream outStream = new DataOutputStream(urlConn.getOutputStream());
            outStream.write(encodeData);
            outStream.flush();
            outStream.close();
            // getResponseCode completes the exchange; only exactly 200 counts as success, so 201
            // or 204 also end as GET_NETWORK_FAIL.
            int resultCode = urlConn.getResponseCode();
            Log.e(TAG, "resultCode : " + resultCode);
            if (resultCode == HttpURLConnection.HTTP_OK) {
                //当有数据需要写入时，必须要为打开输出流；当有数据需要读取时，必须要打开输入流；
                Log.e(TAG, "4444 = " + URLDecoder.decode(String.valueOf(urlConn.getHeaderField("message"))));
                // A missing or non-numeric "code" header also throws and is reported as
                // GET_NETWORK_FAIL.
                if (Integer.parseInt(urlConn.getHeaderField("code")) == 0) {
                    is = urlConn.getInputStream();
                    br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    StringBuilder sbBuilder = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so a body of the two lines "a" and "b" arrives
                    // as "ab".
                    while ((line = br.readLine()) != null)
                        sbBuilder.append(line);
                    result = sbBuilder.toString();
                    Log.e(TAG, "result = " + result);
                    this.NotifyMessageCallback(NetworkRequest.GET_NETWORK_SUCCESS, result);
                } else {
                    // Any nonzero code, such as 1 or -1, maps to the same login-error message.
                    this.NotifyMessageCallback(NetworkRequest.GET_NETWORK_LOGIN_ERROR, "账号或密码错误");
                }
            } else {
                this.NotifyMessageCallback(NetworkRequest.GET_NETWORK_FAIL, "服务连接器错误，请稍候重试" );
            }
        } catch (Exception e) {
            this.NotifyMessageCallback(NetworkRequest.GET_NETWORK_FAIL, "服务器异常，请稍候重试" );
            e.printStackTrace();
        } finally{
            // Each close has its own try so an IOException from the reader does not skip closing
            // the stream or disconnecting.
            if(br != null){
                try{
                    br.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
            if(is != null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
            if(urlConn != null){
                urlConn.disconnect();
            }
        }
    }

    /**
     * With a null handler the outcome is dropped; otherwise what carries the id and obj the
     * String, which the receiver casts back.
     */
    private void NotifyMessageCallback(int MsgId, String Msg) {
        if (this.handler != null) {
            Message message = this.handler.obtainMessage();
            message.what = MsgId;
            message.obj = Msg;
            this.handler.sendMessage(message);
        }
    }
}
