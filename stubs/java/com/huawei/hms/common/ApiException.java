/*
 * STAND-IN for HMS Core's ApiException (com.huawei.hms.common), which no package registry serves:
 * the checked failure of an HMS call.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
