/*
 * Downloads one image over HTTP GET on whatever thread runs it and hands the decoded Bitmap to a
 * Handler. run() opens the connection, reads the whole body through streamToArr, decodes it and
 * posts a Message whose what is the code given to the constructor. I/O failures post the empty
 * message 300 instead, while a non-200 response is only logged and posts nothing.
 */
package com.game.zw.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GetPictThread implements Runnable {
    /* 主线程Handler，在接收到子线程传递过来的消息后执行操作 */
    private Handler handler;
    // 声明bitmap对象
    private Bitmap mBitmap;
    private String path;
    private int successCode = 10001;

    private int fileLength;

    public GetPictThread(Handler handler, String path, int _code) {
        this.handler = handler;
        this.path = path;
        successCode = _code;
    }

    @Override
    public void run() {
        try {
            //打开联网通道
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            conn.connect();

            int code = conn.getResponseCode();
            System.out.println(code);
            if (code == HttpURLConnection.HTTP_OK) {
                //获取文件的长度
                fileLength = conn.getContentLength();
                // 获取连接网络后的输入流对象
                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                // 将输入流转化成字节数组。 方法在下面定义
                byte[] b = streamToArr(bis);
                // streamToArr returns null on a read error; throwing here routes that case to the
                // same message 300 as other I/O failures.
                if (b == null) {
                    throw new IOException("read failed");
                }
                // 解码图片
                mBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

                Message msg = Message.obtain();
                msg.what = successCode;
                msg.obj = mBitmap;
                handler.sendMessage(msg);
            } else {
                Log.e("TAG", "run:error " + code);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(300);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(300);
        }
    }

    // 将流转换成字节数组
    public byte[] streamToArr(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int length = 0;
            while ((length = in.read(b)) != -1) {
                bos.write(b, 0, length);
            }
            bos.close();
            in.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
