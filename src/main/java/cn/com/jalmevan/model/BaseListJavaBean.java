/*
 * One page of items plus the paging figures that BaseJavaListData reads for getCurrentpage,
 * getTotal and getRowSize; there are no setters, so the values come from parsing.
 */
package cn.com.jalmevan.model;

import java.util.List;

/**
 * One page of a Java service's list: the items, the total count, the page number and the page size.
 */
public class BaseListJavaBean<T> {
    private List<T> list;
    private int total;
    private int pageNum;
    private int pageSize;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
