/*
 * Runs an HTTP GET on a shared thread pool, parses the reply as a JSON envelope and reports the
 * outcome on the main thread. The full URL is the base string resource followed by the caller's
 * path and query. Success needs code 0 and a non-null data field. Every other outcome, including
 * network and parse errors, goes to onFailure with the server's msg or the exception text.
 */
package com.galvifen.shoppingguide.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app134081.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求: 后台线程请求, 结果交给主线程; 服务端地址取自 R.string.api_base_url
 */
public class ApiClient
{
    public interface Callback
    {
        /**
         * @param data 返回的 data 字段(JSONObject 或 JSONArray)
         */
        void onSuccess(Object data);

        void onFailure(String msg);
    }

    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent requests do not
     * wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * This handler is bound to the main looper, so both callbacks run on the UI thread and may
     * touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param pathAndQuery 如 "goods?round=1&page=1"
     */
    public static void get(Context context, String pathAndQuery, final Callback callback)
    {
        final String url = context.getString(R.string.api_base_url) + pathAndQuery;
        EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Object data = null;
                String msg;
                try
                {
                    JSONObject answer = new JSONObject(read(url));
                    msg = answer.optString("msg");
                    // A missing code defaults to -1, so only an explicit 0 is success. A code of 0
                    // without a data key still leaves data null and ends in onFailure.
                    if (answer.optInt("code", -1) == 0)
                    {
                        data = answer.opt("data");
                    }
                }
                catch (Exception e)
                {
                    // Catches connect and read failures, HTTP error statuses thrown by
                    // getInputStream, and text that is not valid JSON.
                    msg = e.toString();
                }
                // The values are copied into finals because the anonymous Runnable can only
                // capture effectively final locals.
                final Object result = data;
                final String error = msg;
                MAIN.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (result != null)
                        {
                            callback.onSuccess(result);
                        }
                        else
                        {
                            callback.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    private static String read(String url) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits up to 5 s for the connection and up to 10 s for each read.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream())
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
        finally
        {
            connection.disconnect();
        }
    }
}
