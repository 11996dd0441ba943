package com.zalnemex.auth.sdk.beans;

/**
 * One step of the work flow: its code (ocr, uin, fld) and its attr.
 */
public class WorkInfo {
    private String  code;
    private String  attr;

    public WorkInfo(String code, String attr) {
        this.code = code;
        this.attr = attr;
    }

    public String getCode() {
        return this.code;
    }

    public String getAttr() {
        return this.attr;
    }
}
