/*
 * Lets the user pick a province, then a city, then a district from a tree of AreaBean nodes given
 * through setAllData, and hands the result to the OnBackCallBack as an AddressBean. nowDepth (0, 1
 * or 2) marks the level on screen. A tap on an item records it, clears the levels below it and
 * loads that item's children as the next level, until a tap on a district closes the dialog. The
 * three tabs show the path chosen so far and switch the one shared adapter among the cached
 * province, city and district lists. These lists are filled by tasks posted with a 100 ms delay.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.AddressBean;
import cn.com.jalmevan.xiaocan.main.model.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class CityDialogFragment extends DialogFragment {

    private ImageView mCloseIV;
    private RecyclerView mAreaRV;
    private TextView mProvinceHintTV, mCityHintTV, mAreaHintTV;
    /**
     * Address given to newInstance, read only in onCreate to seed the starting selection.
     */
    private AddressBean oldAddress;
    /**
     * Ids and labels of the current selection. An id of 0 and a null label mean that level is not
     * chosen yet, and setHintView and the item check mark rely on this.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String province;
    private String city;
    private String area;

    /**
     * One adapter serves all three levels, and setDatas switches which cached list it shows.
     */
    private CommonAdapter<AreaBean> mAdapter;

    /**
     * One cache per level, so a tab tap can show an earlier level again without rebuilding it.
     */
    private List<AreaBean> provinceList = new ArrayList<>();
    private List<AreaBean> cityList = new ArrayList<>();
    private List<AreaBean> districtList = new ArrayList<>();

    private int nowDepth = 0;
    /**
     * Top-level nodes of the tree, and each node's getChildren gives the next level down. A null
     * value makes every requestData show the failure toast.
     */
    private List<AreaBean> mAllDataList = new ArrayList<>();
    private OnBackCallBack onBackCallBack;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the fragment; it runs the requestData tasks.
     */
    private Handler handler = new Handler();

    public static CityDialogFragment newInstance(AddressBean oldAddress) {
        CityDialogFragment fragment = new CityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", oldAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    /**
     * Keeps the caller's list itself. Call this before the view is created, because onCreateView
     * calls getChildList on it right away, while the top level is read only when the posted task
     * runs.
     */
    public void setAllData(List<AreaBean> data) {
        this.mAllDataList = data;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so values that are not in the arguments,
        // such as mAllDataList and the callback, are kept.
        setRetainInstance(true);
        Bundle args = getArguments();
        if (args != null) {
            oldAddress = (AddressBean) args.getSerializable("address");
        }
        if (oldAddress != null) {
            provinceId = oldAddress.getProvinceId();
            province = oldAddress.getProvince();
            cityId = oldAddress.getCityId();
            city = oldAddress.getCity();
            areaId = oldAddress.getAreaId();
            area = oldAddress.getArea();
            // Any known province opens the dialog at the district level. For example, provinceId 5
            // with cityId 0 gives nowDepth 2, and the districts come from getChildList(2, 0).
            if (oldAddress.getProvinceId() > 0) {
                nowDepth = 2;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View mUserMenuView = inflater.inflate(R.layout.fragment_choose_address, container, false);
        mCloseIV = (ImageView) mUserMenuView.findViewById(R.id.iv_close);
        mAreaRV = (RecyclerView) mUserMenuView.findViewById(R.id.rv_area);
        mProvinceHintTV = (TextView) mUserMenuView.findViewById(R.id.tv_province_hint);
        mCityHintTV = (TextView) mUserMenuView.findViewById(R.id.tv_city_hint);
        mAreaHintTV = (TextView) mUserMenuView.findViewById(R.id.tv_area_hint);
        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));


        // A tap on the space above the panel, like the close icon, dismisses the dialog without
        // calling the callback.
        mUserMenuView.findViewById(R.id.view_top_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });

        mAreaRV.setAdapter(mAdapter = new CommonAdapter<AreaBean>(getActivity(), R.layout.anlaiyewallet_item_city_name, new ArrayList<AreaBean>()) {
            @Override
            public void convert(ViewHolder holder, final AreaBean areaBean) {
                holder.setText(R.id.tv_name, areaBean.getLabel());
                // Shows the check mark only on the row whose id matches the selected id of the
                // level now shown.
                if ((nowDepth == 0 && areaBean.getId() == provinceId) || ((nowDepth == 1 && areaBean.getId() == cityId) || (nowDepth == 2 && areaBean.getId() == areaId))) {
                    NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.tv_name), R.drawable.app_choosed_red);
                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_name));
                }
                holder.setOnItemClickListener(holder.getAdapterPosition(), areaBean, new OnRecyclerViewItemClickListener<AreaBean>() {
                    @Override
                    public void onClick(int position, AreaBean areaBean) {
                        // A province tap resets the city and the district, so a stale city can
                        // never sit under a new province.
                        if (nowDepth == 0) {
                            provinceId = areaBean.getId();
                            province = areaBean.getLabel();
                            cityId = 0;
                            city = null;
                            areaId = 0;
                            area = null;
                            nowDepth = 1;
                            // Empties the lower caches at once so the tabs cannot show lists left
                            // from the earlier province; requestData refills cityList after its
                            // delay.
                            cityList.clear();
                            districtList.clear();
                            requestData(nowDepth, areaBean.getChildren(), true);
                            return;
                        }
                        if (nowDepth == 1) {
                            cityId = areaBean.getId();
                            city = areaBean.getLabel();
                            areaId = 0;
                            area = null;
                            nowDepth = 2;
                            districtList.clear();
                            requestData(nowDepth, areaBean.getChildren(), true);
                            return;
                        }
                        // Last level: all six values go to the callback, then the dialog closes.
                        // With no callback set, the dialog only closes.
                        if (nowDepth == 2) {
                            areaId = areaBean.getId();
                            area = areaBean.getLabel();
                            if (onBackCallBack != null) {
                                onBackCallBack.onback(new AddressBean(province, provinceId, city, cityId, area, areaId));
                            }
                            dismissCst();
                        }
                    }
                });
            }
        });

        // When prefilling, loads all three levels but pushes to the adapter only the level that
        // matches nowDepth; the other lists wait in their caches for tab taps. For example,
        // province 3 and city 30 give cityList = children of 3 and districtList = children of 30,
        // with the districts shown.
        if (provinceId != 0) {
            requestData(0, null, nowDepth == 0);
            requestData(1, getChildList(1, provinceId), nowDepth == 1);
            requestData(2, getChildList(2, cityId), nowDepth == 2);
        } else {
            requestData(0, null, true);
        }

        // Draws the tabs from the seeded ids at once, before the delayed lists arrive.
        setHintView();

        mProvinceHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps change only the level shown, never the selection.
                nowDepth = 0;
                mAdapter.setDatas(provinceList);
                setHintView();
            }
        });
        mCityHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDepth = 1;
                mAdapter.setDatas(cityList);
                setHintView();
            }
        });
        mAreaHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDepth = 2;
                mAdapter.setDatas(districtList);
                setHintView();
            }
        });


        return mUserMenuView;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // onStart runs after onCreateView, so this bottom gravity and full width are the values
        // the window keeps, replacing the right-top gravity set earlier.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    public void dismissCst() {
        dismiss();
    }

    /**
     * Copies the entries of childList into this level's own cache rather than keeping the node's
     * list, so the clear() calls in the click handler empty only the cache and not the tree. A
     * null childList leaves the level empty. isNotify decides whether the adapter switches to this
     * list.
     */
    private void requestData(final int depth, final List<AreaBean> childList, final boolean isNotify) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers every depth, so without the full data even a child level
                // shows the failure toast and an empty list.
                if (mAllDataList != null) {
                    if (depth == 0) {
                        provinceList.clear();
                        if (mAllDataList != null) {
                            provinceList.addAll(mAllDataList);
                        }
                        if (isNotify) {
                            mAdapter.setDatas(provinceList);
                        }
                    } else if (depth == 1) {
                        cityList.clear();
                        if (childList != null) {
                            cityList.addAll(childList);
                        }
                        if (isNotify) {
                            mAdapter.setDatas(cityList);
                        }
                    } else if (depth == 2) {
                        districtList.clear();
                        if (childList != null) {
                            districtList.addAll(childList);
                        }
                        if (isNotify) {
                            mAdapter.setDatas(districtList);
                        }
                    }
                    setHintView();

                } else {
                    mAdapter.setDatas(null);
                    AlyToast.show("获取城市列表失败");
                    setHintView();
                }
            }
        }, 100);
    }

    /**
     * The first unchosen level shows a red prompt, chosen levels show their names in dark text,
     * and levels below the prompt stay hidden. The district tab is always red. The underline goes
     * under the tab of nowDepth, and any depth other than 0 or 1 underlines the district tab.
     */
    private void setHintView() {
        if (provinceId == 0) {
            mProvinceHintTV.setText("请选择");
            mProvinceHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.GONE);
            mAreaHintTV.setVisibility(View.GONE);
        } else if (cityId == 0) {
            mProvinceHintTV.setText(province);
            mProvinceHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mCityHintTV.setText("请选择");
            mCityHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.VISIBLE);
            mAreaHintTV.setVisibility(View.GONE);
        } else {
            mProvinceHintTV.setText(province);
            mCityHintTV.setText(city);
            mProvinceHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mCityHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            if (!NoNullUtils.isEmpty(area)) {
                mAreaHintTV.setText(area);
            } else {
                mAreaHintTV.setText("请选择");
            }
            mAreaHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.VISIBLE);
            mAreaHintTV.setVisibility(View.VISIBLE);
        }
        if (nowDepth == 0) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mProvinceHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        } else if (nowDepth == 1) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mCityHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        } else {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mAreaHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
        }
    }

    /**
     * Depth 1 returns the children of the top-level node with targetId. Depth 2 searches the
     * children of every province and returns the children of the first city with that id. Any
     * other depth, a miss or null data gives a new empty list. A match whose children are null
     * returns null, which requestData treats as empty.
     */
    public List<AreaBean> getChildList(int depth, int targetId) {
        if (mAllDataList != null && (depth == 1 || depth == 2)) {
            for (int i = 0; i < mAllDataList.size(); i++) {
                AreaBean startAreaBean = mAllDataList.get(i);
                if (startAreaBean != null) {
                    if (depth == 1) {
                        if (startAreaBean.getId() == targetId) {
                            return startAreaBean.getChildren();
                        }
                    } else {
                        if (!NoNullUtils.isEmptyOrNull(startAreaBean.getChildren())) {
                            for (int j = 0; j < startAreaBean.getChildren().size(); j++) {
                                AreaBean cityAreaBean = startAreaBean.getChildren().get(j);
                                if (depth == 2) {
                                    if (cityAreaBean.getId() == targetId) {
                                        return cityAreaBean.getChildren();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    public interface OnBackCallBack {
        void onback(AddressBean addressBean);
    }

}
