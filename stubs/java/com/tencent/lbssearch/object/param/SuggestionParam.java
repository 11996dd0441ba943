/*
 * STAND-IN for the Tencent search SDK's SuggestionParam (see TencentSearch): the typed text, the
 * city to look in first, and the ranking policy (the stand-in ranks one way only).
 */
package com.tencent.lbssearch.object.param;

public class SuggestionParam {

    public enum Policy {
        DEFAULT, O2O
    }

    private final String keyword;
    private final String region;
    private Policy policy = Policy.DEFAULT;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam policy(Policy policy) {
        this.policy = policy;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }
}
