/*
 * Maps a paged Java-service response onto DataListener. Page number, total and page size come
 * straight from the BaseListJavaBean data, and each falls back to 0 when data is null.
 */
package cn.com.jalmevan.model;

import java.util.List;

/**
 * Adapts a Java service's list response, whose data is one page B of items T, to the paging contract.
 * The list is returned only when flag is 1.
 */
public class BaseJavaListData<B extends BaseListJavaBean<T>, T> extends BaseData<B> implements DataListener<T> {
    @Override
    public List<T> getList() {
        // Any flag other than 1 hides the list even when data holds one.
        if (getFlag() == 1 && getData() != null)
            return getData().getList();

        return null;
    }

    @Override
    public String getNextNt() {
        return null;
    }

    @Override
    public int getCurrentpage() {
        return getData() == null ? 0 : getData().getPageNum();
    }

    @Override
    public int getTotal() {
        return getData() == null ? 0 : getData().getTotal();
    }

    @Override
    public int getRowSize() {
        return getData() == null ? 0 : getData().getPageSize();
    }

    @Override
    public long getPaidTime() {
        return 0;
    }

    @Override
    public int getCurrentPageSize() {
        // Built on getList, so a failed flag gives 0 here even when getTotal is non-zero.
        return getList() == null ? 0 : getList().size();
    }
}
