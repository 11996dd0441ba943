package cn.com.jalmevan.xiaocan.orders.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * In-page number keyboard of the order notification screen, for an order number.
 * MyNumberKeyBoardUtil gives it its keys and types them into the field.
 */
public class MyNumberBoardView extends KeyboardView {

    public MyNumberBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNumberBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
