/*
 * Adapts a response whose data is a list to the DataListener paging contract. getList returns that
 * data only when getFlag() is 1, and every other paging getter returns a fixed value.
 */
package cn.com.jalmevan.model;

import java.util.List;

public class BasePhpListData<T> extends BaseData<List<T>> implements DataListener<T> {
    @Override
    public List<T> getList() {
        if (getFlag() == 1)
            return getData();

        return null;
    }

    @Override
    public String getNextNt() {
        return null;
    }

    @Override
    public int getCurrentpage() {
        return 0;
    }

    @Override
    public int getRowSize() {
        return 1;
    }

    @Override
    public long getPaidTime() {
        return 0;
    }

    @Override
    public int getTotal() {
        return 0;
    }

    @Override
    public int getCurrentPageSize() {
        // Gives zero for a null list, so a response whose flag is not 1 reads as an empty page.
        return getList() == null ? 0 : getList().size();
    }
}
