package cn.com.jalmevan.base;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Turns a raw JSON response into an InterceptResult or an exception. It reads err, msg and data:
 * err parsed as zero means success and yields the data with the message, while any other number
 * becomes a ServerException with that number. A missing or non-numeric err, or JSON that does not
 * parse, lands in the catch-all. That throws DataException when no message was read, otherwise a
 * ServerException with code 0 and a format-error prefix.
 */
public class ImIntercept implements InterceptNet {

    public static final Gson gson = new Gson();

    static class JsonString {
        boolean result;
        String data;
        String message;
        String flag;
    }

    @Override
    public InterceptResult handler(String json) throws DataException, ServerException {

        String message = null;
        String dataString = null;
        String code;
        try {

            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("err");
            message = jsonObject.optString("msg");

            dataString = jsonObject.optString("data");
            // optString gives "" for a missing err, so parsing fails here and the catch-all
            // decides.
            int flagInt = Integer.parseInt(code);
            boolean isEmpty = TextUtils.isEmpty(dataString);
            if (flagInt == 0) {
                return new InterceptResult(dataString, message);
            } else {
                throw new ServerException(message, flagInt);
            }

        } catch (ServerException e) {
            // Rethrown so the server error above is not turned into a format error by the
            // catch-all.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            } else {
                throw new ServerException("返回数据格式错误!  " + message, 0);
            }
        }
    }
}
