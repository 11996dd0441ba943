/*
 * A search bar made of an EditText with a clear button and a cancel button. Its text watcher shows
 * the clear button only while there is text, reports onClear when the text becomes empty, and
 * sends the trimmed text to SearchCallBack on each non-empty change. The keyboard's search action
 * sends the text, untrimmed, to ISearchListener.onSearch.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;

public class Cst2SearchView extends RelativeLayout {


    private Context context;
    private ImageView clearBtn;
    private EditText editText;
    private ImageView cancleBtn;
    private RelativeLayout searchLayout;

    public Cst2SearchView(Context context) {
        super(context);
        init(context);
    }

    public Cst2SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Cst2SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.cst_2search_edit_view, this, true);
        clearBtn = (ImageView) view.findViewById(R.id.btn_clear);
        editText = (EditText) view.findViewById(R.id.et_search);
        cancleBtn = (ImageView) view.findViewById(R.id.tv_cancle);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(onEditorActionListener);
        clearBtn.setOnClickListener(onClickListener);
        cancleBtn.setOnClickListener(onClickListener);
        searchLayout = (RelativeLayout) view.findViewById(R.id.layout_search_real);
    }

    /**
     * text must not be null, since its length is read right away. The cursor moves to the end. An
     * empty text leaves the clear button to the watcher, which setText has already run.
     */
    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
            clearBtn.setVisibility(View.VISIBLE);
        }

    }

    public void setISearchListener(ISearchListener listener) {
        textListener = listener;
    }

    public interface ISearchListener {
        void onSearch(String key);

        void onClear();

        void onCancle();
    }

    private ISearchListener textListener;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_clear) {
                clearBtn.setVisibility(View.GONE);
                // Setting empty text also runs the watcher, which calls onClear too, so this tap
                // can reach onClear from both places.
                editText.setText("");
                if (textListener != null) {
                    textListener.onClear();
                }
            } else if (id == R.id.tv_cancle) {
                if (textListener != null) {
                    textListener.onCancle();
                }
            }
        }
    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true only for the search action so that it counts as handled; other actions
            // return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (textListener != null && editText.getText() != null) {
                    textListener.onSearch(editText.getText().toString());
                }
                return true;
            }
            return false;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Looks at the text before the change, so the button state follows the old text until
            // onTextChanged runs with the new text.
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
            } else {
                clearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change that leaves the field empty counts as a clear, whether it was typed
            // away or set from code.
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
                if (textListener != null) {
                    textListener.onClear();
                }
            } else {
                clearBtn.setVisibility(View.VISIBLE);
                if (callBack != null) {
                    // Only non-empty text reaches inTimeSearch, and it is trimmed, so text made
                    // only of spaces is sent as an empty key.
                    callBack.inTimeSearch(editText.getText().toString().trim());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void setHint(String hint) {
        // A null or empty hint is ignored, so the hint from the layout stays.
        if (editText != null && !TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setSearchCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    SearchCallBack callBack;

    public interface SearchCallBack {
        void inTimeSearch(String key);
    }

    /**
     * 更新清空按钮样式
     */
    public void setClearButtonImage(int resId) {
        clearBtn.setImageResource(resId);
    }

    /**
     * 更新search背景图
     */
    public void setLayoutBackground(int resId) {
        searchLayout.setBackgroundResource(resId);
    }
}
