/*
 * Shows a bottom sheet listing the shops returned for the current shop and switches the app to the
 * shop the user taps. onCreateView builds the row adapter, the close button and a slide-up entry
 * animation, and onViewCreated then loads the rows through requestData. Each row shows the shop's
 * logo, name, open state and pending task count, and marks the shop flagged as selected. Tapping a
 * row that carries shop details stores them as the current shop, resets the calculate-all-shops
 * setting, broadcasts a LoginChangeEvent and closes the dialog.
 */
package cn.com.jalmevan.xiaocan.main;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.ChooseShopBean;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseShopDialogFragment extends DialogFragment {

    private ImageView mCloseIV;

    private RecyclerView mShopRV;

    private CommonAdapter<ChooseShopBean> mShopAdapter;

    private List<ChooseShopBean> list;

    public static ChooseShopDialogFragment newInstance(){
        ChooseShopDialogFragment fragment = new ChooseShopDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pins the window to the bottom of the screen at full width with a transparent background,
        // so the layout's rounded card and the slide-up animation show without the default dialog
        // frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //去掉Dialog默认的标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.takeout_fragment_choose_shop, container, false);

        mCloseIV = rootView.findViewById(R.id.iv_close);
        mShopRV = rootView.findViewById(R.id.rv_shop);

        mShopRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built with the list field; requestData later supplies the rows through setDatas, which
        // needs this adapter to exist first.
        mShopRV.setAdapter(mShopAdapter = new CommonAdapter<ChooseShopBean>(getActivity(), list, R.layout.item_shop_choose) {
            @Override
            public void convert(ViewHolder holder, ChooseShopBean bean) {
                if (bean != null) {
                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_shop_logo), bean.getPic());
                    holder.setText(R.id.tv_shop_name, bean.getShopName());
                    // Only an isOpen value of exactly 1 counts as open, with dark text; any other
                    // value shows the closed label in grey.
                    if (bean.getIsOpen() == 1) {
                        holder.setText(R.id.tv_shop_status, "营业中");
                        holder.setTextColor(R.id.tv_shop_status, Color.parseColor("#2f2f2f"));
                    } else {
                        holder.setText(R.id.tv_shop_status, "已打烊");
                        holder.setTextColor(R.id.tv_shop_status, Color.parseColor("#999999"));
                    }

                    // Both branches set the same five properties (card background, label text,
                    // label color, arrow drawable and label background), so a recycled row never
                    // keeps the styling of a shop it showed before. The selected shop gets the red
                    // outline and a plain current-shop label, and the others get a red enter
                    // button with a right arrow.
                    if (bean.getIsSelected() == 1) {
                        holder.setBackgroundRes(R.id.root_view, R.drawable.shape_white_rounds_20_solid_red_hollow);
                        holder.setText(R.id.tv_join_shop, "当前店铺");
                        holder.setTextColor(R.id.tv_join_shop, Color.parseColor("#2f2f2f"));
                        NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_join_shop));
                        holder.setBackgroundRes(R.id.tv_join_shop, R.color.transparent);
                    } else {
                        holder.setBackgroundRes(R.id.root_view, R.drawable.shape_white_rounds_20_solid);
                        holder.setText(R.id.tv_join_shop, "进入店铺");
                        holder.setTextColor(R.id.tv_join_shop, Color.WHITE);
                        NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.tv_join_shop), R.drawable.arrow_white_right_small);
                        holder.setBackgroundRes(R.id.tv_join_shop, R.drawable.shape_btn_red_ff4a61_left_round_50_solid);
                    }

                    // A positive pending count is shown in red; zero or a negative value shows 0
                    // in dark text.
                    if (bean.getWaitDealNum() > 0) {
                        holder.setText(R.id.tv_wait_task, "待处理事项：" + bean.getWaitDealNum());
                        holder.setTextColor(R.id.tv_wait_task, Color.parseColor("#F15A5D"));
                    } else {
                        holder.setText(R.id.tv_wait_task, "待处理事项：0");
                        holder.setTextColor(R.id.tv_wait_task, Color.parseColor("#2f2f2f"));
                    }


                }
            }
        });
        mShopAdapter.setOnItemClickListener(new OnItemClickListener<ChooseShopBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChooseShopBean o, int position) {
                // Rows without shop details ignore the tap, so the current shop only changes when
                // there is a detail object to store.
                if (o != null && o.getShopDetail() != null){
                    UserInfoUtils.setShopInfoBean(o.getShopDetail());
                    AppSettingUtils.setCalculateAllShops(0);
                    AlyToast.show("切换店铺成功");
                    // Posting LoginChangeEvent(true) on the default EventBus lets subscribers
                    // reload for the new shop; it comes after the shop info is stored, so they
                    // read the new values.
                    EventBus.getDefault().post(new LoginChangeEvent(true));
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChooseShopBean o, int position) {
                return false;
            }
        });
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //滑上去的动画
        slideToUp(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData();
    }

    public static void slideToUp(View view) {
        // Moves the view from one full height below its own position (Y offset 1.0 of itself) up
        // to its laid-out place (Y offset 0), with no horizontal movement.
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        slide.setDuration(400);
        // Fill-after keeps the view at its final position once the 400 ms run ends, instead of
        // snapping back to the start.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);

        // The listener's callbacks are all empty, so ending the animation has no further effect.
        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

        });
    }

    private void requestData(){
        // The current shop's id is turned into a String by concatenating it with an empty string.
        RequestParem shopChoose = RequestParemUtils.getTakeoutShopChoose(UserInfoUtils.getShopBean().getId() +"");
        IonNetInterface.get().doRequest(shopChoose, new RequestListner<ChooseShopBean>(ChooseShopBean.class) {
            @Override
            public boolean onSuccess(List<ChooseShopBean> resultContent) throws Exception {
                // Replaces the adapter's rows with the server result, which redraws the list.
                mShopAdapter.setDatas(resultContent);
                return super.onSuccess(resultContent);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure only the server message is shown; the dialog stays open, showing
                // whatever rows it had.
                if (!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });

    }
}
