package cn.com.jalmevan.base;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.ServerException;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Turns a raw JSON response into an InterceptResult or an exception, reading flag, message (or msg
 * when message is empty), data and an optional status. flag 1 is success. A numeric status matters
 * only when flag is 0, where it becomes the error code. Otherwise flag is the code. In both cases
 * -90801 and -641 map to LoginInvalidException and other codes to ServerException.
 */
public class MyIntercept implements InterceptNet {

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
        String flag;
        try {

            JSONObject jsonObject = new JSONObject(json);
            flag = jsonObject.optString("flag");
            message = jsonObject.optString("message");
            // optString yields "" for a missing key, so {"msg":"x"} with no message still gives x.
            if (message == null || message.isEmpty()) {
                message = jsonObject.optString("msg");
            }
            dataString = jsonObject.optString("data");
            int flagInt = Integer.parseInt(flag);
            String status = jsonObject.optString("status");
            boolean statusIsEmpty = TextUtils.isEmpty(status);
            if (!statusIsEmpty) {
                // Status errors are raised only when flag is 0, so flag 1 with status -641 still
                // succeeds.
                try {
                    int statusInt = Integer.parseInt(status);
                    if (flagInt == 0) {
                        switch (statusInt) {
                            case -90801:
                            case -641:
                                throw new LoginInvalidException(message);
                            default:
                                throw new ServerException(message, statusInt);
                        }
                    }
                } catch (NumberFormatException e) {

                }
            }
            boolean isEmpty = TextUtils.isEmpty(dataString);


            if (flagInt == 1) {
                return new InterceptResult(dataString, message);
            } else {
                switch (flagInt) {
                    case -90801:
                    case -641:
                        throw new LoginInvalidException(message);
                    default:
                        throw new ServerException(message, flagInt);
                }

            }
        } catch (ServerException e) {
            // Both typed errors are rethrown so the catch-all below does not rewrap them.
            throw e;
        } catch (LoginInvalidException e) {
            throw e;
        } catch (Exception e) {
            // Reached on malformed JSON or a non-numeric flag; a missing flag with no message
            // gives DataException.
            e.printStackTrace();
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            } else {
                throw new ServerException("返回数据格式错误!  " + message, 0);
            }
        }
    }
}
