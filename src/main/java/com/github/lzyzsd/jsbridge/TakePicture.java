/*
 * Bridge handler that opens BridgeActivity to take a picture and answers the caller with the image
 * as a Base64 JPEG. handler stores the callback, and getBitmap later completes it. The single
 * instance is created lazily with double-checked locking on a volatile field.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class TakePicture implements BridgeHandler, BridgeActivity.ITakeBitmap{


    /**
     * Static, so it holds only the latest callback; a second handler call before getBitmap
     * replaces the first.
     */
    public static CallBackFunction function;
    private static volatile TakePicture instance;
    /**
     * Creation time of the instance, used only in the log line.
     */
    private long id = System.currentTimeMillis();

    public static TakePicture getInstance() {
        if (null == instance){
            synchronized (TakePicture.class){
                if (null == instance){
                    instance = new TakePicture();
                }
            }
        }
        return instance;
    }
    @Override
    public void handler(String data, CallBackFunction function, Context context) {
        TakePicture.function = function;
        Log.e("LKL", (function == null) +"  == function   id : "+ id);
        toBridgeActivity(context);
    }

    public void toBridgeActivity(Context context){
        Intent intent = new Intent(context, BridgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getBitmap(Bitmap bitmap) {
        function.onCallBack(base64(bitmap));
    }

    public static String base64(Bitmap bitmap){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 15 on the 0–100 scale, trading detail for a shorter string.
        int options = 15;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        byte[] bytes = bos.toByteArray();
        // NO_WRAP keeps the result on one line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
