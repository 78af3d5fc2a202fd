// Stand-in for the HTTP request library's request queue: each request is sent with
// HttpURLConnection on a background thread, and its answer or error is delivered on the main
// thread afterwards, never inside the call that queued it.
package com.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.a.a.k;
import com.a.a.t;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class m {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** A new queue. */
    public static m a(Context context) {
        return new m();
    }

    /** Queues the request. */
    public void a(final l request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(request);
            }
        }).start();
    }

    private void send(final l request) {
        k response = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            response = new k(connection.getResponseCode());
            if (response.a / 100 != 2) {
                throw new IOException("HTTP status " + response.a);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            final String text = body.toString(StandardCharsets.UTF_8);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    request.listener.a(text);
                }
            });
        } catch (IOException e) {
            final t error = new t(response, e);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    request.errorListener.a(error);
                }
            });
        }
    }
}
