package cn.com.jalmevan.xiaocan.orders.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * In-page number keyboard of the receive-order check screen, for a phone number or a pickup
 * code. MyNumberKeyBoardUtil gives it its keys and types them into the field.
 */
public class CarKeyboardView extends KeyboardView {

    public CarKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
