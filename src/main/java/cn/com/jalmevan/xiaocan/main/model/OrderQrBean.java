/*
 * Single-field holder for the parsed content of an order QR code, read and written through getO
 * and setO.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 订单二维码的内容，o 为订单号
 */
public class OrderQrBean {
    private String o;

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }
}
