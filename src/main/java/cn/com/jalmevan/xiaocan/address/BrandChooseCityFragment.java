/*
 * Lets the user pick a province and then a city from area lists returned by the server, and
 * returns both as a ChooseCityBean result. One list and one adapter serve both levels: requestData
 * replaces mList's contents, with area id 0 loading the top level and a province id loading that
 * province's children. Whether provinceName is set decides what a tap does: the first tap stores
 * the province and loads its cities, and the second finishes with the result. Tapping the province
 * or city labels, or pressing back, steps the selection up one level.
 */
package cn.com.jalmevan.xiaocan.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ChooseCityBean;
import cn.com.jalmevan.xiaocan.main.model.CityResultBean;

import java.util.ArrayList;
import java.util.List;

public class BrandChooseCityFragment extends BaseLodingFragment implements View.OnClickListener {
    /**
     * Returns a fragment with an empty arguments bundle.
     */
    public static BrandChooseCityFragment getInstance() {
        BrandChooseCityFragment fragment = new BrandChooseCityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ListView mListView;
    private TextView mProvinceTV, mCityTV;
    /**
     * The adapter holds this same list instance, so contents are replaced in place and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<CityResultBean> mList = new ArrayList<>();
    private ChooseCityAdapter mChooseCityAdapter;
    /**
     * Zero means nothing chosen; area id 0 also requests the top-level list.
     */
    private int provinceId, cityId;
    private String provinceName, cityName;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_choose_city;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        setCenter("选择省份");
        mListView = (ListView) findViewById(R.id.listview);
        mProvinceTV = (TextView) findViewById(R.id.tv_province_name);
        mCityTV = (TextView) findViewById(R.id.tv_city_name);
        mChooseCityAdapter = new ChooseCityAdapter(getActivity(), mList);
        mListView.setAdapter(mChooseCityAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the current list, such as a tap that arrives after the
                // list was cleared by a failed load.
                if (position > -1 && position < mList.size()) {
                    CityResultBean bean = mList.get(position);
                    if (bean != null) {
                        if (!TextUtils.isEmpty(provinceName)) {
                            cityName = bean.getName();
                            cityId = bean.getAreaId();
                            Intent intent = new Intent();
                            // The district slot is null and its id 0, since selection stops at the
                            // city level; the caller reads the bean under "key-other".
                            intent.putExtra("key-other", new ChooseCityBean(provinceName, cityName, null,
                                    provinceId, cityId, 0));
                            finishAllWithResult(Activity.RESULT_OK, intent);
                        } else {
                            provinceName = bean.getName();
                            provinceId = bean.getAreaId();
                            mProvinceTV.setText(provinceName);
                            setVisible(mProvinceTV, true);
                            // Loads the chosen province's cities into the same list, replacing the
                            // provinces.
                            requestData(provinceId);
                            setCenter("选择城市");
                        }
                    }
                }
            }
        });
        mProvinceTV.setOnClickListener(this);
        mCityTV.setOnClickListener(this);
        // Starts at the top level.
        requestData(0);
    }

    private void requestData(int areaId) {
        RequestParem param = RequestParemUtils.getAreaList(areaId);
        mNetInterface.doRequest(param, new LodingRequestListner<CityResultBean>(CityResultBean.class) {
            @Override
            public boolean onSuccess(List<CityResultBean> data) throws Exception {
                // Success replaces the whole list, so rows from the previous level never mix with
                // the new ones.
                mList.clear();
                mList.addAll(data);
                mChooseCityAdapter.notifyDataSetChanged();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage message) {
                // A failed load clears the list so rows from the previous level can no longer be
                // tapped under the new title.
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                    mList.clear();
                    mChooseCityAdapter.notifyDataSetChanged();
                }
                super.onEnd(message);
            }
        });
    }

    @Override
    public void onReloadData() {
        if (!TextUtils.isEmpty(cityName)) {
            requestData(cityId);
        } else if (!TextUtils.isEmpty(provinceName)) {
            requestData(provinceId);
        } else {
            requestData(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The city label clears only the city and reloads the province's cities. The province
        // label clears both levels and reloads the root list.
        switch (v.getId()) {
            case R.id.tv_city_name:
                cityId = 0;
                cityName = null;
                setVisible(mCityTV, false);
                requestData(provinceId);
                setCenter("选择城市");
                break;
            case R.id.tv_province_name:
                cityId = 0;
                cityName = null;
                provinceName = null;
                provinceId = 0;
                setVisible(mProvinceTV, false);
                setVisible(mCityTV, false);
                requestData(0);
                setCenter("选择省份");
                break;
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        back();
        return true;
    }

    /**
     * Moves up one selection level by clicking the matching label, so back presses share onClick's
     * reset path. When nothing is selected it closes the whole flow.
     */
    private void back() {
        if (!TextUtils.isEmpty(cityName)) {
            mCityTV.performClick();
        } else if (!TextUtils.isEmpty(provinceName)) {
            mProvinceTV.performClick();
        } else {
            finishAll();
        }
    }

    @Override
    protected String getPageName() {
        return "品牌馆-地址选择省市区页";
    }
}
