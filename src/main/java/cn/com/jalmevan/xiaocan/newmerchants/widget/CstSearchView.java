/*
 * Builds a search bar from an inflated layout holding an edit field, a clear icon and a
 * search/cancel text button, and reports what the user does through two optional listeners. Typing
 * sets the clear icon's visibility and calls onClear when the text becomes empty, or the
 * SearchCallBack's inTimeSearch with the trimmed text otherwise. The keyboard's search action, and
 * the button when isSearchBtn is true, call onSearch with the untrimmed text; with isSearchBtn
 * false the button calls onCancle instead. Touching the field shows the cursor and calls focus(),
 * while a search from the button hides the cursor again.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;

/**
 * 搜索控件
 */

public class CstSearchView extends LinearLayout {
    /**
     * False by default, so the tv_search button acts as a cancel button until setSearchBtn(true)
     * is called.
     */
    private boolean isSearchBtn = false;
    private ImageView clearBtn;
    private EditText editText;
    /**
     * Receives clear, search and cancel events; it may stay null, and every use checks for that.
     */
    private ISearchListener textListener;
    private TextView serchBtn;
    private Context context;
    private RelativeLayout searchLayout;
    /**
     * 搜索接口
     */
    public interface ISearchListener {
        public void onClear();

        public void onSearch(String keyword);

        public void onCancle();
    }
    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_clear) {
                clearBtn.setVisibility(View.GONE);
                // setText("") also runs textWatcher, which calls onClear itself for empty text, so
                // a listener can see onClear from both places for a single tap.
                editText.setText("");
                if (textListener != null)
                {
                    textListener.onClear();
                }
            } else if (id == R.id.tv_search) {
                if (isSearchBtn) {
                    // The cursor stays hidden until the next touch on the field, where
                    // onTouchListener turns it back on.
                    editText.setCursorVisible(false);
                    if (textListener != null && editText.getText() != null)
                    {
                        textListener.onSearch(editText.getText().toString());
                    }
                } else {
                    if (textListener != null) {
                        textListener.onCancle();
                    }
                }
            }
        }
    };
    /**
     * Only IME_ACTION_SEARCH is consumed; any other action returns false so the EditText's default
     * handling still runs. Unlike the button, this path leaves the cursor visible.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                if (textListener != null && editText.getText() != null)
                {
                    textListener.onSearch(editText.getText().toString());
                }
                return true;
            }
            return false;
        }
    };
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Text made only of spaces is not empty, so it takes the else branch and inTimeSearch
            // receives "" after trimming; "  rice " arrives as "rice".
            if (TextUtils.isEmpty(s))
            {
                clearBtn.setVisibility(View.GONE);
                if (textListener != null)
                {
                    textListener.onClear();
                }
            }
            else
            {
                clearBtn.setVisibility(View.VISIBLE);
                if (callBack != null){
                    callBack.inTimeSearch(editText.getText().toString().trim());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // This sets visibility from the old text, but onTextChanged runs afterwards with the
            // new text, so the final visibility follows the new text.
            if (TextUtils.isEmpty(s))
            {
                clearBtn.setVisibility(View.GONE);
            }
            else
            {
                clearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };
    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN reacts, so one tap produces one focus() call rather than one per
            // move or up event.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                editText.setCursorVisible(true);
                if (callBack != null){
                    callBack.focus();
                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // opens the keyboard.
            return false;
        }
    };
    /**
     * Optional receiver of live-search and focus events; every use checks it for null.
     */
    SearchCallBack callBack;

    public void setSearchBtn(boolean isSearchBtn) {
        this.isSearchBtn = isSearchBtn;
    }

    /**
     * Exposes the button so callers can change its text or look.
     */
    public TextView getSerchBtn() {
        return serchBtn;
    }

    public CstSearchView(Context context) {
        super(context);
        init(context);
    }

    public CstSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The context must be stored before initViews, which inflates the layout with it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the returned view is this layout, and the child views are looked
        // up inside it before any listener is attached.
        View view = LayoutInflater.from(context).inflate(
                R.layout.common_cst_search_edit_view, this,
                true);
        clearBtn = view.findViewById(R.id.btn_clear);
        editText = view.findViewById(R.id.et_search);
        serchBtn = view.findViewById(R.id.tv_search);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(onEditorActionListener);
        editText.setOnTouchListener(onTouchListener);
        clearBtn.setOnClickListener(onClickListener);
        serchBtn.setOnClickListener(onClickListener);
        searchLayout = view.findViewById(R.id.layout_search_real);
    }

    public void setText(String string) {
        // The string must not be null, because its length is read next. setText also runs
        // textWatcher, so this triggers onClear or inTimeSearch just like typing.
        editText.setText(string);
        // Puts the cursor at the end; "abc" places it at index 3.
        editText.setSelection(string.length());
        if (TextUtils.isEmpty(string)) {
            editText.setSelection(string.length());
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setISearchListener(ISearchListener listener) {
        this.textListener = listener;
    }

    public void setHint(String hint) {
        if (editText != null) {
            // A null or empty hint is ignored, and the previous hint stays in place.
            if (!TextUtils.isEmpty(hint)) {
                editText.setHint(hint);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    //搜索接口,实时搜索会调用
    public interface SearchCallBack {
        void inTimeSearch(String searchContent);    //实时搜索接口

        void focus();   //获取焦点
    }

    //设置接口
    public void setSearchCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 修改清空的按钮图片
     *
     * @param clearButtonImage 关闭按钮图片
     */
    public void setClearButtonImage(int clearButtonImage) {
        // Takes a drawable resource id and replaces the clear icon's image.
        clearBtn.setImageResource(clearButtonImage);
    }

    public void setLayoutBackground(int background) {
        // Takes a drawable resource id for the layout_search_real container behind the field.
        searchLayout.setBackgroundResource(background);
    }
}
