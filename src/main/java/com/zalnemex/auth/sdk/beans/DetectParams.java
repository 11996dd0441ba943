/*
 * Carries the work flow, stream data and random data strings, either filled from an Android Bundle
 * or set one at a time.
 */
package com.zalnemex.auth.sdk.beans;

import android.os.Bundle;

public class DetectParams {

    private String	work_flow;
    private String  stream_data;
    private String  random_data;

    /**
     * Reads the three values under the keys work_flow, stream_data and random_data. A key missing
     * from the Bundle sets that field to null, and a null Bundle throws.
     */
    public void parseParams(Bundle extra) {
        work_flow = extra.getString("work_flow" );
        stream_data = extra.getString("stream_data");
        random_data = extra.getString("random_data");
    }

    public String getWork_flow(){
        return work_flow;
    }

    public void setWork_flow(String work_flow){
        this.work_flow = work_flow;
    }

    public String getStream_data(){
        return stream_data;
    }

    public void setStream_data(String stream_data){
        this.stream_data = stream_data;
    }

    public String getRandom_data(){
        return random_data;
    }

    public void setRandom_data(String random_data) {
        this.random_data = random_data;
    }
}
