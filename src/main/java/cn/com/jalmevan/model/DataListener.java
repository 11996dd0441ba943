/*
 * Contract a list response fulfils so callers can page through it; BasePhpListData returns fixed
 * values for everything but the list.
 */
package cn.com.jalmevan.model;

import java.util.List;

public interface DataListener<T> {
	/**
	 * 下一页从何开始拉
	 */
	String getNextNt();

	/**
	 * 当前页码
	 */
	int getCurrentpage();

	/**
	 * 数据总数
	 */
	int getTotal();

	/**
	 * 每页数据条数
	 */
	int getRowSize();

	/**
	 * 获得当前页的数据个数
	 */
	int getCurrentPageSize();

	/**
	 * 支付成功时间
	 */
	long getPaidTime();

	/**
	 * 获取列表数据
	 */
	List<T> getList();
}
