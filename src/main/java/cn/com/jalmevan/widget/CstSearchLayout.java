/*
 * A search bar view that inflates a layout with a display text view, a search edit text and a
 * cancel view, and shows either the edit text or the display text depending on isSearch.
 * Construction reads optional XML attributes, wires an internal text watcher and a cancel click
 * handler, then calls initState to set visibility and hints. Each setter that changes mode or
 * hints reruns initState. Edits pass through the internal watcher, which forwards them to one
 * caller-supplied watcher and shows the cancel view only while text is present.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalsatra.R;

/**
 * 搜索
 */

public class CstSearchLayout extends RelativeLayout {

    /**
     * True shows searchEt and hides displayTv, false does the reverse; set by the boolean
     * constructor or the is_search attribute, otherwise false.
     */
    private boolean isSearch;
    private String searchHint;
    private String displayHint;
    private TextView displayTv;
    private EditText searchEt;
    private View cancel;
    /**
     * The single caller watcher that mTextWatcher forwards to; addTextChangedListener replaces it
     * rather than adding another.
     */
    private TextWatcher textWatcher;
    /**
     * Kept when attrs is null or the attribute is absent, and applied to searchEt near the end of
     * init.
     */
    private int inputType = 15;
    private int imeOptions = EditorInfo.IME_ACTION_NEXT;

    public CstSearchLayout(Context context, boolean isSearch) {
        super(context);
        this.isSearch = isSearch;
        init(context, null);
    }

    public CstSearchLayout(Context context) {
        super(context);
        init(context, null);
    }


    public CstSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CstSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CstSearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * With null attrs, isSearch keeps its constructor value, and inputType and imeOptions keep their
     * field defaults, which are then applied to searchEt.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CstSearchLayout);
            // An absent attribute yields false here, so XML inflation always overwrites any
            // earlier value.
            isSearch = array.getBoolean(R.styleable.CstSearchLayout_is_search, false);
            searchHint = array.getString(R.styleable.CstSearchLayout_search_hint);
            displayHint = array.getString(R.styleable.CstSearchLayout_display_hint);
            inputType = array.getInteger(R.styleable.CstSearchLayout_search_inputType, 15);
            imeOptions = array.getInteger(R.styleable.CstSearchLayout_search_ime_options, EditorInfo.IME_ACTION_NEXT);
            // Returns the TypedArray for reuse; all values are read before this call.
            array.recycle();
        }
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.cst_search_layout, this);
        displayTv = (TextView) findViewById(R.id.search_tv);
        searchEt = (EditText) findViewById(R.id.search_et);
        cancel = findViewById(R.id.search_cancel);

        NoNullUtils.addTextChangedListener(searchEt, mTextWatcher);
        NoNullUtils.setOnClickListener(cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchEt != null) {
                    // Clearing the text also runs mTextWatcher, whose afterTextChanged sees empty
                    // text and hides cancel as well.
                    searchEt.setText("");
                    cancel.setVisibility(View.GONE);
                }
            }
        });
        if (searchEt != null) {
            searchEt.setInputType(inputType);
            searchEt.setImeOptions(imeOptions);
        }
        // Runs last so visibility and hints reflect the attribute values read above.
        initState();
    }

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * The field initializer runs right after super in every constructor, before init, so the
     * watcher already exists when init registers it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textWatcher != null) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (textWatcher != null) {
                textWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textWatcher != null) {
                textWatcher.afterTextChanged(s);
            }
            // Example: typing "a" gives length 1 and shows cancel; deleting back to "" gives
            // length 0 and hides it.
            if (s != null && s.length() > 0) {
                NoNullUtils.setVisible(cancel, true);
            } else {
                NoNullUtils.setVisible(cancel, false);
            }
        }
    };

    public void setSearch(boolean search) {
        isSearch = search;
        // initState hides cancel even when text is present, until the next edit shows it again.
        initState();
        // Focus is requested only when entering search mode; switching to display mode does not
        // clear focus.
        if (search){
            if (searchEt != null){
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
            }
        }
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
        initState();
    }

    public String getDisplayHint() {
        return displayHint;
    }

    public void setDisplayHint(String displayHint) {
        this.displayHint = displayHint;
        initState();
    }

    public void setText(String s) {
        if (searchEt != null) {
            // A null argument is stored as empty text.
            searchEt.setText(s == null ? "" : s);
        }
    }

    public String getText() {
        return NoNullUtils.getText(searchEt);
    }

    private void initState() {
        // Hidden regardless of current text; afterTextChanged restores it on the next edit.
        cancel.setVisibility(View.GONE);
        if (isSearch) {
            NoNullUtils.setVisible(searchEt, true);
            NoNullUtils.setVisible(displayTv, false);
        } else {
            NoNullUtils.setVisible(searchEt, false);
            NoNullUtils.setVisible(displayTv, true);
        }
        NoNullUtils.setHintText(searchEt, searchHint);
        NoNullUtils.setText(displayTv, displayHint);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        // Passing null stops forwarding, while cancel toggling in mTextWatcher continues.
        this.textWatcher = textWatcher;
    }

    public EditText getSearchEt() {
        return searchEt;
    }

    public String getInputContent(){
        // Returns the same result as getText.
        return NoNullUtils.getText(searchEt);
    }
}
