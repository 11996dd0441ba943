/*
 * Shows a full-width action sheet at the bottom of the screen for one goods category, with rename,
 * hide or show, delete and cancel actions. newInstance puts the category in the arguments and
 * stores the listener in a field, and onCreate reads the category back. onStart sizes and places
 * the window, and onCreateView sets labels and visibility from the category's flags. Each action
 * forwards to the listener, if one is set, and then closes the dialog.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;

public class ShopGoodsCategoryEditMoreDialogFragment extends DialogFragment{
    /**
     * Read from the arguments in onCreate; onCreateView skips the label and visibility setup if it
     * is null.
     */
    private TakeoutGoodsCategoryRootBean mCategoryRootBean;

    /**
     * Held only in this field, not in the arguments; every click checks it for null before calling
     * it.
     */
    private OnConfrimClickListener onConfrimClickListener;

    public static ShopGoodsCategoryEditMoreDialogFragment newInstance(TakeoutGoodsCategoryRootBean categoryRootBean
            ,OnConfrimClickListener listener){
        ShopGoodsCategoryEditMoreDialogFragment fragment = new ShopGoodsCategoryEditMoreDialogFragment();
        Bundle bundle = new Bundle();
        // Serializable bean under "key-bean", the same key ShopGoodsCategoryEditFragment reads.
        bundle.putSerializable("key-bean",categoryRootBean);
        fragment.setArguments(bundle);
        fragment.setOnConfrimClickListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments to exist, as newInstance provides.
        mCategoryRootBean = (TakeoutGoodsCategoryRootBean) getArguments().getSerializable("key-bean");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window can be changed here; MATCH_PARENT width plus BOTTOM gravity makes a
        // full-width sheet, and the transparent background replaces the default window background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_category_more, container, false);

        TextView btCancel = root.findViewById(R.id.tv_edit_cancel);
        TextView nameEdit = root.findViewById(R.id.tv_edit_name);
        TextView hideOrShow = root.findViewById(R.id.tv_edit_hide_or_show);
        TextView del = root.findViewById(R.id.tv_edit_del);
        View divider1 = root.findViewById(R.id.divider1);

        if(mCategoryRootBean!=null) {
            // A display value of 1 gives the hide label; any other value, such as 0, gives the
            // show label.
            if(mCategoryRootBean.getDisplay()==1) {
                hideOrShow.setText("隐藏");
            }else {
                hideOrShow.setText("显示");
            }
            // With isChange equal to 1, only hide or show and cancel remain, because rename,
            // delete and their divider are removed from the layout.
            if(mCategoryRootBean.getIsChange()==1){
                nameEdit.setVisibility(View.GONE);
                del.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            }else {
                nameEdit.setVisibility(View.VISIBLE);
                del.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
            }
        }


        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfrimClickListener!=null){
                    // Passes 0 as the position, since this dialog holds a single category and no
                    // list index.
                    onConfrimClickListener.onNameEditClick(0);
                }
                // The dialog closes after the click whether or not a listener was set.
                dismiss();
            }
        });

        hideOrShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onConfrimClickListener!=null){
                    onConfrimClickListener.onHideOrShowClick(0);
                }
                dismiss();
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onConfrimClickListener!=null){
                    onConfrimClickListener.onDelClick(0);
                }
                dismiss();
            }
        });




        return root;
    }



    /**
     * One callback per action button; the cancel button only closes the dialog and has no
     * callback.
     */
    public interface OnConfrimClickListener{
        void onNameEditClick(int pos);

        void onHideOrShowClick(int pos);

        void onDelClick(int pos);
    }

    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }
}
