/*
 * Custom numeric keypad for an EditText: it swaps the system soft keyboard for a KeyboardView
 * loaded from a keyboard XML, and turns key presses into edits at the cursor. When a parent view
 * is supplied, show, hide and query calls act on that container; otherwise they act on the
 * KeyboardView itself. The close and done keys hide the pad after a short delay, and done then
 * notifies an optional completion listener. Callers build it once per field, then call
 * showKeyboard and hideKeyboard as focus changes.
 */
package cn.com.jalmevan.xiaocan.orders.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.xiaocan.R;

/**
 * 数字键盘工具
 */
public class MyNumberKeyBoardUtil {

    /**
     * Optional container around the keyboard; when non-null it, not keyboardView, is what gets
     * shown and hidden.
     */
    private View keyboardParentView;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private EditText editText;

    public interface OnInputCompleteLinstener {
        void onInputComplete();
    }

    private OnInputCompleteLinstener onInputCompleteLinstener;

    public void setOnInputCompleteLinstener(OnInputCompleteLinstener onInputCompleteLinstener) {
        this.onInputCompleteLinstener = onInputCompleteLinstener;
    }

    /**
     * Receives every key event from keyboardView. Only onKey does work; press, release, text and
     * swipe callbacks are left empty.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // The selection start is the insertion and deletion point. With a range selected,
            // typing inserts before it and delete removes one char before it, leaving the selected
            // text in place.
            int start = editText.getSelectionStart();
            // The -5, -3 and -4 codes match Keyboard.KEYCODE_DELETE, KEYCODE_CANCEL and
            // KEYCODE_DONE. Any other code is treated as a character.
            if (primaryCode == -5) {
                if (editable != null && editable.length() > 0) {
                    // A cursor at position 0 has nothing before it, so delete does nothing there
                    // even if the field has text.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == -3) {//关闭键盘
                if (runnable != null) {
                    // The runnable field is set when the object is built, so this path posts the
                    // hide 200 ms later on the view's handler instead of hiding at once.
                    keyboardView.postDelayed(runnable, 200);
                } else {
                    if (keyboardParentView != null) {
                        keyboardParentView.setVisibility(View.GONE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                }
            } else if (primaryCode == -4) {//下一步
                if (runnable != null) {
                    keyboardView.postDelayed(runnable, 200);
                } else {
                    if (keyboardParentView != null) {
                        keyboardParentView.setVisibility(View.GONE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                }
                // The listener fires straight away, before the delayed hide has run, so it sees
                // the keyboard still visible.
                if (onInputCompleteLinstener != null) {
                    onInputCompleteLinstener.onInputComplete();
                }

            } else {
                // The key code is taken as a char value, so code 49 inserts "1" at the cursor.
                editable.insert(start, Character.toString((char) primaryCode));
            }

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * Deferred hide used by the close and done keys. It rechecks visibility when it runs and hides
     * only a view that is still VISIBLE, so a hide made in the meantime does no harm.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (keyboardParentView != null) {
                int keyboardVisibility = keyboardParentView.getVisibility();
                if (keyboardVisibility == View.VISIBLE) {
                    keyboardParentView.setVisibility(View.GONE);
                }
            } else {
                if (keyboardView != null) {
                    int keyboardViewVisibility = keyboardView.getVisibility();
                    if (keyboardViewVisibility == View.VISIBLE) {
                        keyboardView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * 初始化数字键盘
     */
    public MyNumberKeyBoardUtil(View keyboardParentView, KeyboardView keyboardView, EditText editText) {
        this.keyboardParentView = keyboardParentView;
        this.keyboardView = keyboardView;
        this.editText = editText;

        // The key layout comes from the customer_number_key_board XML, inflated with the
        // EditText's context.
        keyboard = new Keyboard(editText.getContext(), R.xml.customer_number_key_board);
        // On API 21 and later the field keeps its cursor but focus no longer opens the system IME.
        // Older versions fall back to TYPE_NULL input to suppress it.
        if (Build.VERSION.SDK_INT >= 21) {
            this.editText.setShowSoftInputOnFocus(false);
        } else {
            this.editText.setInputType(InputType.TYPE_NULL);
        }

        this.keyboardView.setOnKeyboardActionListener(listener);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // Key preview popups are turned off, so presses show no enlarged key bubble.
        this.keyboardView.setPreviewEnabled(false);
    }


    /**
     * 显示键盘
     */
    public void showKeyboard() {
        if (keyboardParentView != null) {
            int keyboardVisibility = keyboardParentView.getVisibility();
            // Both GONE and INVISIBLE count as hidden, so either state is made VISIBLE.
            if (keyboardVisibility == View.GONE || keyboardVisibility == View.INVISIBLE) {
                keyboardParentView.setVisibility(View.VISIBLE);
            }
        } else {
            if (keyboardView == null) {
                return;
            }
            int keyboardViewVisibility = keyboardView.getVisibility();
            if (keyboardViewVisibility == View.GONE || keyboardViewVisibility == View.INVISIBLE) {
                keyboardView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (keyboardParentView != null) {
            int keyboardVisibility = keyboardParentView.getVisibility();
            if (keyboardVisibility == View.VISIBLE) {
                keyboardParentView.setVisibility(View.GONE);
            }
        } else {
            if (keyboardView == null) {
                return;
            }
            int keyboardViewVisibility = keyboardView.getVisibility();
            if (keyboardViewVisibility == View.VISIBLE) {
                keyboardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取键盘显示状态
     */
    public int getKeyboardVisibility() {
        int visibility;
        if (keyboardParentView != null) {
            visibility = keyboardParentView.getVisibility();
            return visibility;
        } else {
            if (keyboardView != null) {
                visibility = keyboardView.getVisibility();
                return visibility;
            }
        }
        // With neither view present, the keyboard is reported as GONE.
        return View.GONE;
    }

}
