/*
 * Hook that turns a raw response string into an InterceptResult, or rejects it with DataException
 * or ServerException.
 */
package cn.com.jalmevan.net;

import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;

public interface InterceptNet {
    InterceptResult handler(String string) throws DataException, ServerException;
}
