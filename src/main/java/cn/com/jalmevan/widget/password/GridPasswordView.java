/*
 * Shows a password as a row of cells while the real text lives in a hidden EditText. That EditText
 * is one pixel wide, draws transparent text, limits its length to passwordLength and takes its
 * input type from passwordType. Every edit reaches afterTextChanged, which repaints the cells and
 * notifies the listener. Clicking the view focuses the EditText and asks for the soft keyboard, so
 * the cells never take input themselves. setPassword and clearPassword write to the EditText and
 * rely on the same watcher to update the display.
 */
package cn.com.jalmevan.widget.password;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalsatra.R;

/**
 * 格子密码输入框：一排固定个数的格子（属性 gpvPasswordLength，默认6），每输入一位填一个格子，
 * 输满时回调 {@link OnPasswordChangedListener#onInputFinish(String)}。
 * 输入由一个不显示的 EditText 接收，格子只负责显示（密码时显示圆点）。
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    private static final String PASSWORD_DOT = "●";
    private static final int DEFAULT_LENGTH = 6;

    private final EditText inputView;
    private TextView[] cells;
    private int passwordLength = DEFAULT_LENGTH;
    private PasswordType passwordType = PasswordType.NUMBER;
    private boolean passwordVisibility;
    private int textColor = 0xff333333;
    private int textSize = 20;
    private int lineColor = 0xffcccccc;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridPasswordView);
            // Kept at 1 or more, so there is always at least one cell and the length filter
            // accepts at least one character.
            passwordLength = Math.max(1, ta.getInt(R.styleable.GridPasswordView_gpvPasswordLength, DEFAULT_LENGTH));
            textColor = ta.getColor(R.styleable.GridPasswordView_gpvTextColor, textColor);
            textSize = ta.getInt(R.styleable.GridPasswordView_gpvTextSize, textSize);
            lineColor = ta.getColor(R.styleable.GridPasswordView_gpvLineColor, lineColor);
            int type = ta.getInt(R.styleable.GridPasswordView_gpvPasswordType, 0);
            // The attribute is clamped to the enum's index range, so an out-of-range value picks
            // the first or last type instead of throwing.
            passwordType = PasswordType.values()[Math.min(Math.max(type, 0), PasswordType.values().length - 1)];
            ta.recycle();
        }
        // Only TEXTVISIBLE starts with the real characters shown.
        passwordVisibility = passwordType == PasswordType.TEXTVISIBLE;

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(Math.max(1, dp(1)), lineColor);
        setBackground(border);

        inputView = new EditText(context);
        inputView.setBackground(null);
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        inputView.setLongClickable(false);
        // The filter caps the text at passwordLength, so the watcher never sees longer text and
        // "full" means exactly that length.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        // Field initializers run before this constructor body, so textWatcher is already set here.
        inputView.addTextChangedListener(textWatcher);
        // The EditText is the first child and takes a one-pixel slot, so it receives keyboard
        // input without being visible.
        addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        // The cells must exist before any text arrives, because showCells indexes them.
        buildCells(context);
        applyInputType();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void buildCells(Context context) {
        cells = new TextView[passwordLength];
        for (int i = 0; i < passwordLength; i++) {
            // A divider goes before every cell except the first, so 6 cells get 5 dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(lineColor);
                addView(line, new LayoutParams(Math.max(1, dp(1)), LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(textColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cell.setMinHeight(dp(44));
            // Zero width with weight 1 splits the remaining width equally among the cells.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
    }

    private void applyInputType() {
        int type;
        switch (passwordType) {
            case TEXT:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            case NUMBER:
            default:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        inputView.setInputType(type);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String psw = s.toString();
            // For NUMBER, any non-digit is stripped by replacing the whole text. The replace fires
            // this watcher again with the cleaned text, and this pass returns, so the display and
            // listener only see the cleaned value. Example: "12a3" becomes "123".
            if (passwordType == PasswordType.NUMBER && !psw.matches("\\d*")) {
                // 数字密码只收数字
                s.replace(0, s.length(), psw.replaceAll("\\D", ""));
                return;
            }
            showCells(psw);
            if (listener != null) {
                listener.onTextChanged(psw);
                // onInputFinish runs after onTextChanged and only when the length equals
                // passwordLength. Each time the last cell is filled, the listener gets both calls.
                if (psw.length() == passwordLength) {
                    listener.onInputFinish(psw);
                }
            }
        }
    };

    private void showCells(String psw) {
        for (int i = 0; i < cells.length; i++) {
            if (i < psw.length()) {
                // Hidden mode shows one dot per character; visible mode shows the character
                // itself.
                cells[i].setText(passwordVisibility ? String.valueOf(psw.charAt(i)) : PASSWORD_DOT);
            } else {
                cells[i].setText("");
            }
        }
    }

    /**
     * 让输入框获得焦点并弹出键盘
     */
    public void forceInputViewGetFocus() {
        // Focusability is set again on each call before requesting focus.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPasswordType(PasswordType type) {
        if (type == null) {
            return;
        }
        this.passwordType = type;
        applyInputType();
        // Switching to TEXTVISIBLE shows the characters, and any other type hides them, replacing
        // whatever togglePasswordVisibility had set.
        setPasswordVisibility(type == PasswordType.TEXTVISIBLE);
    }

    @Override
    public void setPassword(String passwordStr) {
        // Null is treated as empty. The text goes through the EditText's filter and watcher, so
        // the cells and listener update just as they do for typed input.
        inputView.setText(passwordStr == null ? "" : passwordStr);
    }

    @Override
    public String getPassWord() {
        return inputView.getText().toString();
    }

    @Override
    public void clearPassword() {
        inputView.setText("");
    }

    @Override
    public void setPasswordVisibility(boolean visibility) {
        this.passwordVisibility = visibility;
        // Repaints from the current text without changing it or calling the listener.
        showCells(getPassWord());
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisibility);
    }

    public interface OnPasswordChangedListener {
        /**
         * 每次输入或删除后回调当前密码
         */
        void onTextChanged(String psw);

        /**
         * 格子填满时回调
         */
        void onInputFinish(String psw);
    }
}
