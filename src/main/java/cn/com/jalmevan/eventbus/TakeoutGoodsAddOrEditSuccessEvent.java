/*
 * Carries the goods code of an item that was just added or edited, so listeners can tell which
 * item changed.
 */
package cn.com.jalmevan.eventbus;

/**
 * des:商品添加或编辑成功事件
 */
public class TakeoutGoodsAddOrEditSuccessEvent {
    private String gdCode;

    public TakeoutGoodsAddOrEditSuccessEvent(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }
}
