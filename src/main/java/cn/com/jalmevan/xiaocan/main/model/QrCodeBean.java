/*
 * Holds one table QR code record whose snake_case fields match their keys by name. It implements
 * Serializable, and since every field is a String or an int, Java serialization handles it without
 * extra methods.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

public class QrCodeBean implements Serializable {
    /**
     * min_table and max_table are Strings, so any numeric range check must parse them first. Their
     * accessors sit at the end of the class.
     */
    private String max_table;
    private String min_table;
    private String id;
    private String table_number;
    private String table_prefix;
    /**
     * table_number, table_prefix and table_no are stored separately as text. Nothing here joins or
     * checks them against each other.
     */
    private String table_no;
    private String create_at;
    private String shop_id;
    /**
     * The only int field. It reads 0 when the key is missing.
     */
    private int    is_batch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public String getTable_prefix() {
        return table_prefix;
    }

    public void setTable_prefix(String table_prefix) {
        this.table_prefix = table_prefix;
    }

    public String getTable_no() {
        return table_no;
    }

    public void setTable_no(String table_no) {
        this.table_no = table_no;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public int getIs_batch() {
        return is_batch;
    }

    public void setIs_batch(int is_batch) {
        this.is_batch = is_batch;
    }

    /**
     * Returns the raw text unchanged, possibly null when the record did not include it.
     */
    public String getMin_table() {
        return min_table;
    }

    public void setMin_table(String min_table) {
        this.min_table = min_table;
    }

    public String getMax_table() {
        return max_table;
    }

    public void setMax_table(String max_table) {
        this.max_table = max_table;
    }
}
