package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import java.io.Serializable;

/**
 * 早餐订单的商品（按 Parcel.writeList 写出，所以可序列化）
 */
public class GoodsList implements Serializable {
}
