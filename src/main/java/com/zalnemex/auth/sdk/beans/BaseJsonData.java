/*
 * Base for types that render themselves as a JSON string; putJson writes a null value as an empty
 * string, so every key still appears.
 */
package com.zalnemex.auth.sdk.beans;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonData {
    public abstract String toJsonData();

    protected void putJson( JSONObject json, String name, String value) throws JSONException {
        if (value == null) {
            json.put(name, "");
        } else{
            json.put(name, value);
        }
    }
}
