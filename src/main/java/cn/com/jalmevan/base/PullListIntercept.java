/*
 * Checks a JSON response envelope and either returns it or throws a typed exception. message falls
 * back to "msg" when empty, and flag must parse as an integer, otherwise the outer catch turns the
 * error into DataException, or into ServerException with code 0 if a message was read. When flag
 * is 0, a numeric status decides the exception: -90801 and -641 mean the login is invalid, and any
 * other value becomes a ServerException with that status. flag 1 with non-empty data succeeds, and
 * any other flag is mapped the same way using its own value.
 */
package cn.com.jalmevan.base;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class PullListIntercept implements InterceptNet {
    @Override
    public InterceptResult handler(String response) throws DataException,
            ServerException {

        String message = null;
        try {

            // Text that is not a JSON object throws JSONException, which ends up as DataException.
            JSONObject dataObject = new JSONObject(response);

            message = dataObject.optString("message");


            if (message == null || message.isEmpty()) {
                message = dataObject.optString("msg");
            }

            String resultStr = dataObject.optString("data");

            // A missing flag gives an empty string, which fails to parse and goes to the
            // NumberFormatException catch. For example, {"message":"x"} leads to ServerException
            // with code 0.
            int flag = Integer.parseInt(dataObject.optString("flag"));

            String status = dataObject.optString("status");
            if (!TextUtils.isEmpty(status)) {
                // A status that is not a number is ignored here, and handling falls through to the
                // flag checks.
                try {
                    int statusCode = Integer.parseInt(status);

                    if (flag == 0) {
                        if (statusCode ==-90801 || statusCode == -641) {
                            throw new LoginInvalidException(message);

                        } else {
                            throw new ServerException(message, statusCode);

                        }
                    }
                } catch (NumberFormatException e) {

                }
            }

            // For example, {"flag":1} with no data throws NoDataException even though the flag
            // signals success.
            if (TextUtils.isEmpty(resultStr) && flag == 1) {
                throw new NoDataException();
            }


            if (flag == 1) {
                // The whole raw response is returned, not just the data field.
                return new InterceptResult(response, message);
            } else {
                // With flag 0 and an empty or non-numeric status, this throws
                // ServerException(message, 0).
                if (flag == -90801 ||flag == -641) {
                    throw new LoginInvalidException(message);

                } else {

                    throw new ServerException(message, flag);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new DataException();
        } catch (NumberFormatException e) {
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            } else {
                throw new ServerException("返回数据格式错误!  " + message, 0);
            }

        }
    }
}
