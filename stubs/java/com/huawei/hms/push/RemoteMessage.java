/*
 * STAND-IN for HMS Push Kit's RemoteMessage (com.huawei.hms.push), which no package registry serves:
 * a message's data payload, as text and as the map of its top-level JSON fields. The stand-in channel
 * carries nothing else: sender, receiver, id, type, token and TTL are unknown (null or 0), and the sent
 * time is when the message was made.
 */
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final String data;
    private final long sentTime = System.currentTimeMillis();

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getMessageType() {
        return null;
    }

    public int getTtl() {
        return 0;
    }

    public String getToken() {
        return null;
    }

    /** The data payload as sent. */
    public String getData() {
        return data;
    }

    /** The payload's top-level fields, each as text; empty when the payload is no JSON object. */
    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new LinkedHashMap<>();
        if (data == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception e) {
            map.clear();
        }
        return map;
    }
}
