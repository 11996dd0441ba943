/*
 * STAND-IN for the Tencent search SDK's BaseObject (com.tencent.lbssearch.httpresponse): the status
 * and message of an answer. See TencentSearch for why the search is a stand-in.
 */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public int status;
    public String message;
}
