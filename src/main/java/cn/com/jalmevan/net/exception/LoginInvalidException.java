/*
 * Unchecked, so an InterceptNet may throw it undeclared; it is reported as ERROR_LOGIN_INVALID.
 */
package cn.com.jalmevan.net.exception;

/**
 * 登录失效
 */
public class LoginInvalidException extends RuntimeException {
    public LoginInvalidException(String message) {
        super(message);
    }
}
