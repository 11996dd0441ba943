/*
 * Turns a raw JSON response string into an InterceptResult or an exception; the body must hold
 * message, map and result, and only a result of 1 counts as success.
 */
package cn.com.jalmevan.money;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyIntercept implements InterceptNet {
    @Override
    public InterceptResult handler(String resopne) throws DataException, ServerException {
        LogUtils.d("resopne:" + resopne);
        String message = null;
        try {
            // Fields are read in the order message, map, result; invalid JSON or a missing field
            // raises JSONException, which is printed and ends in DataException below.
            JSONObject object = new JSONObject(resopne);
            message = object.getString("message");
            String map = object.getString("map");
            int result = Integer.parseInt(object.getString("result"));
            // result 为 1 表示成功
            if(result==1){
                return new InterceptResult(map,message);
            }else{
                // The catches below do not catch this, so the server's message and code reach the
                // caller, e.g. result "5" gives ServerException(message, 5).
                throw new ServerException(message,result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Reached when result is not an integer: with a message this becomes ServerException
            // with code 0, without one DataException.
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            } else {
                throw new ServerException("返回数据格式错误!  " + message,0);
            }
        }
        throw new DataException();
    }
}
