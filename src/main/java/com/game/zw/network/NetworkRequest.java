/*
 * Fetches a URL as text on its own thread and reports the outcome to a Handler. run() issues a GET
 * with 5-second connect and read timeouts, joins the response lines, closes the reader, stream and
 * connection in finally, then posts a single message. That message is either GET_NETWORK_SUCCESS
 * with the body as obj or GET_NETWORK_FAIL with a null obj.
 */
package com.game.zw.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkRequest extends Thread{

    /**
     * Message what codes for the handler; run() only ever posts the first two.
     */
    public static final int GET_NETWORK_SUCCESS = 0x1101;			//GET成功
    public static final int GET_NETWORK_FAIL = 0x1102;				//GET失败
    public static final int GET_NETWORK_TIME_OUT = 0x1103;			//请求超时
    public static final int GET_NETWORK_LOGIN_ERROR = 0x1104;		//登录错误

    private final static String TAG = "NetworkRequest";

    private Handler mHandler;
    private String mHttpUrl;

    public NetworkRequest(Handler handler, String httpUrl){
        this.mHandler = handler;
        this.mHttpUrl = httpUrl;
    }

    @Override
    public void run() {
        HttpURLConnection mHttpUrlConnection = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        // Starts as success and is downgraded on any exception or non-200 status.
        int result = GET_NETWORK_SUCCESS;
        String resultData = "";
        try {
            URL url = new URL(mHttpUrl);
            mHttpUrlConnection = (HttpURLConnection) url.openConnection();
            mHttpUrlConnection.setRequestMethod("GET");
            mHttpUrlConnection.setConnectTimeout(1000 * 5);
            mHttpUrlConnection.setReadTimeout(1000 * 5);
            mHttpUrlConnection.connect();
            if (mHttpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = mHttpUrlConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder stringBuilder = new StringBuilder();
                String buffer;
                // readLine strips line breaks, so a body of "a\nb" arrives as "ab".
                while ((buffer = bufferedReader.readLine()) != null) {
                    stringBuilder.append(buffer);
                }
                resultData = stringBuilder.toString();
            } else {
                result = GET_NETWORK_FAIL;
            }
        } catch (MalformedURLException be){
            be.printStackTrace();
            result = GET_NETWORK_FAIL;
        } catch (IOException ie) {
            ie.printStackTrace();
            result = GET_NETWORK_FAIL;
        } finally {
            // Closing runs whether or not the request succeeded; close errors are printed and do
            // not change the result.
            if(bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mHttpUrlConnection != null){
                mHttpUrlConnection.disconnect();
            }
        }

        if(result == GET_NETWORK_FAIL || result == GET_NETWORK_TIME_OUT){
            NotifyMessageCallback(GET_NETWORK_FAIL, null);
        }else{
            // A 200 response with an empty body is reported as failure, so success always carries
            // a non-empty string.
            if(resultData != null && !TextUtils.isEmpty(resultData)){
                NotifyMessageCallback(GET_NETWORK_SUCCESS, resultData);
            }else{
                NotifyMessageCallback(GET_NETWORK_FAIL, null);
            }
        }
    }

    private void NotifyMessageCallback(int MsgId, String Msg){
        // With a null handler the result is dropped without notice.
        if(mHandler != null){
            Message message = mHandler.obtainMessage();
            message.what = MsgId;
            message.obj = Msg;
            mHandler.sendMessage(message);
        }
    }
}
