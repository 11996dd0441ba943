/*
 * Serializable holder for three strings, the work flow, random data and stream data, which are set
 * and read through plain accessors with no checks; all three start as null.
 */
package com.zalnemex.auth.sdk.beans;

import java.io.Serializable;

public class AuthData implements Serializable {
    /**
     * The fixed version id keeps serialized copies readable as long as the fields stay the same.
     */
    private static final long   serialVersionUID = 1L;
    private String  workFlow;
    private String  randomData;
    private String  streamData;
    public AuthData() {
    }

    public String getWorkFlow() {
        return this.workFlow;
    }

    public void setWorkFlow(String value) {
        this.workFlow = value;
    }

    public String getRandomData() {
        return this.randomData;
    }

    public void setRandomData(String value) {
        this.randomData = value;
    }

    public String getStreamData() {
        return this.streamData;
    }

    public void setStreamData(String streamData) {
        this.streamData = streamData;
    }
}
