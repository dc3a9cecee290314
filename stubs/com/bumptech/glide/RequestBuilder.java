/*
 * Stand-in for the image loader's request builder (com.bumptech.glide): the real library is not to
 * be had here. The model is a byte[] or a URL string; it is fetched (HTTP GET) and decoded on a
 * plain thread, and the result is delivered on the main thread. A failed load delivers nothing.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

public class RequestBuilder<T> {
    private final Context context;
    private final boolean asBitmap;
    private Object model;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public void into(final ImageView view) {
        fetch(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public void into(final SimpleTarget<T> target) {
        fetch(new Consumer<Bitmap>() {
            @SuppressWarnings("unchecked")
            @Override
            public void accept(Bitmap bitmap) {
                // T is Bitmap after asBitmap(), Drawable otherwise.
                Object resource = asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
                target.onResourceReady((T) resource, null);
            }
        });
    }

    private void fetch(final Consumer<Bitmap> deliver) {
        final Object source = model;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(source);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver.accept(bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(Object source) {
        try {
            if (source instanceof byte[]) {
                byte[] bytes = (byte[]) source;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL((String) source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
