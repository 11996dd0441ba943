/*
 * Search screen base that puts a search box and a cancel button into the top banner and shows
 * results as a child fragment built by subclasses. Typing schedules a search one second after the
 * last edit, while the keyboard's search action runs it at once. Both paths end in showList, which
 * hides the keyboard and replaces the R.id.fragment container with getFragment's result for the
 * trimmed query. The pending handler message 2 is the state shared between the text watcher, the
 * handler and onDestroyView.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalsatra.R;

/**
 * 搜索基类
 */
public abstract class BaseSearchFragment extends BaseFragment {

    private ClearableEditText mEditsearch;
    private TextView mTvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_head;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflated with no parent and handed to the banner as its custom view, so the box and the
        // cancel button are looked up in it rather than in the fragment layout.
        View customedTopView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_search, null);
        topBanner.setCustomedTopBanner(customedTopView);

        mEditsearch = (ClearableEditText) customedTopView.findViewById(R.id.edit_search);
        mEditsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showList();
                    return true;
                }
                return false;
            }
        });

        mTvCancel = (TextView) customedTopView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });


        mEditsearch.addTextChangedListener(new TextWatcher() {
                                               @Override
                                               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                               }

                                               @Override
                                               public void onTextChanged(CharSequence s, int start, int before, int count) {

                                               }

                                               @Override
                                               public void afterTextChanged(Editable s) {
                                                   // Each edit drops the pending search, so only the
                                                   // last edit within a second fires one: typing "a"
                                                   // then "b" quickly sends a single message 1000 ms
                                                   // after "b".
                                                   if (handler.hasMessages(2)) {
                                                       handler.removeMessages(2);
                                                   }
                                                   // Emptying the box cancels without rescheduling, so
                                                   // typing never searches an empty query; the keyboard
                                                   // action still can.
                                                   if (mEditsearch.getText().toString().length() > 0) {
                                                       handler.sendEmptyMessageDelayed(2, 1000);
                                                   }
                                               }
                                           }
        );
    }

    /**
     * Every message received runs showList whatever its code; only code 2 is sent here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showList();
        }
    };

    /**
     * A search still waiting for its second when the view goes is dropped with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(2);
    }

    private void showList() {
        SoftInputUtils.closedSoftInput(mActivity);
        // No back stack is used, so each search replaces the previous result, and state loss is
        // allowed because a delayed message may fire after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, getFragment(mEditsearch.getText().toString().trim())).commitAllowingStateLoss();
    }

    /**
     * Receives the trimmed query, which is empty when the search action is pressed on an empty
     * box.
     */
    public abstract Fragment getFragment(String s);
}
