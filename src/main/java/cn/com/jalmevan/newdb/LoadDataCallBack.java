/*
 * Callback for delivering a list of loaded items or signalling that there are none.
 */
package cn.com.jalmevan.newdb;

import java.util.List;

public interface LoadDataCallBack<T> {

    void onDataLoaded(List<T> result);

    void onDataEmpty();

}
