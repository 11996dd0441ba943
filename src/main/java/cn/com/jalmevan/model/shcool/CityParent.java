/*
 * Holds the opening and prepare lists of City. Both getters return a fresh empty ArrayList when
 * their list is null, so callers can iterate without a check, but anything added to that
 * substitute list is not kept.
 */
package cn.com.jalmevan.model.shcool;

import java.util.ArrayList;
import java.util.List;

public class CityParent {

    /**
     * 开放城市
     */
    private List<City> opening;
    /**
     * 待开放城市
     */
    private List<City> prepare;

    public List<City> getOpening() {
        return opening == null ? new ArrayList<City>() : opening;
    }

    public void setOpening(List<City> opening) {
        this.opening = opening;
    }

    public List<City> getPrepare() {
        return prepare == null ? new ArrayList<City>() : prepare;
    }

    public void setPrepare(List<City> prepare) {
        this.prepare = prepare;
    }
}
