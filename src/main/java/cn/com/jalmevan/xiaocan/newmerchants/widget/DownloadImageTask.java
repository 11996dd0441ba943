/*
 * Opens an HttpURLConnection to the first URL in doInBackground, decodes the body with
 * BitmapFactory and returns the bitmap. AsyncTask then passes it to onPostExecute on the main
 * thread for the listener. Any exception is logged and becomes null, and the connection is always
 * disconnected.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.com.jalmevan.utils.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image by its URL, given to execute(), off the main thread and hands the decoded
 * bitmap to the listener on the main thread. A failed download or decode gives null.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private final OnDownloadCompleteListener onDownloadCompleteListener;

    public interface OnDownloadCompleteListener {
        void onDownloadComplete(Bitmap bitmap);
    }

    public DownloadImageTask(OnDownloadCompleteListener onDownloadCompleteListener) {
        this.onDownloadCompleteListener = onDownloadCompleteListener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used, and a missing or null one gives null without opening a
        // connection.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // A URL whose connection is not HTTP fails this cast and ends in the catch with a null
            // result.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Allows ten seconds for connecting and ten for reading, so a stalled server ends in
            // an exception and a null result rather than a hang.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream inputStream = connection.getInputStream();
            try {
                // decodeStream returns null, without throwing, for data it cannot decode.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                // The stream is closed first, and then the outer finally disconnects.
                inputStream.close();
            }
        } catch (Exception e) {
            LogUtils.d("DownloadImageTask", "download failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The listener is called with null on failure too, so it has to handle a missing bitmap.
        if (onDownloadCompleteListener != null) {
            onDownloadCompleteListener.onDownloadComplete(bitmap);
        }
    }
}
