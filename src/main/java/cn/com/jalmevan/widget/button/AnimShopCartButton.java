/*
 * Binds an IShopCartButton item to the animated add/remove control inherited from AnimShopButton.
 * A click first asks the bound item to add or remove one unit. Only when the item agrees does the
 * inherited mCount move, the parent's success hook run, and the listener receive the item's new
 * count; otherwise a toast is shown. setBean copies the item's count, stock total and replenish
 * state into the parent.
 */
package cn.com.jalmevan.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.utils.zxt.widget.animshopbutton.AnimShopButton;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 带动画的商店购物车按钮
 */

public class AnimShopCartButton<T extends IShopCartButton> extends AnimShopButton {


    /**
     * 监听当前数量
     */
    public interface OnNumChangeListener {
        /**
         * @param currentNum 当前选择的数量
         * @param isAdd      是否是添加，如果是false就是减少一例
         */
        void onChange(int currentNum, boolean isAdd);
    }

    protected T bean;
    private ShopCartButton.OnNumChangeListener onNumChangeListener;

    public AnimShopCartButton(Context context) {
        super(context);
    }

    public AnimShopCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimShopCartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAddClick() {
        // A null bean falls into the failure branch, so nothing changes until an item is bound.
        if (bean != null && bean.addOne()) {
            mCount++;
            onCountAddSuccess();
            update(true);
        } else {
            // A refused add with the count at or above the stock total gets the stock warning and
            // returns; any other refusal, including a null bean, gets the generic failure toast.
            if (bean != null && bean.getCurrentNum() >= bean.getTotalNum()) {
                AlyToast.showWarningToast("商品库存不足");
                return;
            }
            AlyToast.show("加入购物车失败");
        }
    }

    @Override
    protected void onDelClick() {
        if (bean != null && bean.removeOne()) {
            mCount--;
            onCountDelSuccess();
            update(false);

        } else {
            AlyToast.show("删除购物车失败");
        }
    }

    public void setBean(T bean) {
        this.bean = bean;
        render();
    }

    /**
     * Only notifies the listener; unlike ShopCartButton it does not call render afterwards.
     */
    private void update(boolean isAdd) {
        if (onNumChangeListener != null) {
            if (bean != null) {
                onNumChangeListener.onChange(bean.getCurrentNum(), isAdd);
            }
        }
    }

    /**
     * A total of 0 or below -1 counts as out of stock, while -1 (IShopCartButton.MAX_STOCK)
     * passes. The maximum is first set to the total and then forced to 0 for an out-of-stock or
     * missing bean; for example, total 0 ends with max 0 and replenish on.
     */
    private void render() {
        //补货
        if (bean == null ||
                bean.getTotalNum() < -1 || bean.getTotalNum() == 0) {
            setReplenish(true);
        } else {
            setReplenish(false);
        }

        if (bean != null) {
            setCount(bean.getCurrentNum());
            setMaxCount(bean.getTotalNum());
        }

        if (bean == null || bean.getTotalNum() < -1 || bean
                .getTotalNum() == 0) {
            setMaxCount(0);
            return;
        }

        if (bean.getCurrentNum() == 0) {
            setCount(0);
            return;
        }
    }

    public void setOnNumChangeListener(ShopCartButton.OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
