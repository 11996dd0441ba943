/*
 * Checks that the app's generated data-binding classes inflate under Robolectric and wire their
 * fields to the layout's views. The first test inflates three screen layouts through
 * DataBindingUtil and compares each binding field with the view id it should hold, plus one parent
 * link per layout; the second checks that a layout with included layouts gets a child binding for
 * each include. Both create a throwaway Activity only to obtain an inflater with its context.
 */
package cn.com.jalmevan.xiaocan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.com.jalmevan.xiaocan.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppBindingsTest {

    /** the screens' way: DataBindingUtil.inflate finds each Impl through the app's mapper, and its fields are the layout's views */
    @Test
    public void inflatesTheScreensBindings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passed as the parent with attachToRoot false, so the root's layout params are resolved
        // but the view is never added to it.
        FrameLayout container = new FrameLayout(activity);

        FragmentOrderAutoOutSettingBinding autoOut = DataBindingUtil.inflate(inflater, R.layout.fragment_order_auto_out_setting, container, false);
        // An Impl instance shows that the mapper, not some fallback, produced the binding.
        assertTrue(autoOut instanceof FragmentOrderAutoOutSettingBindingImpl);
        assertEquals(R.id.kyswich_auto_out, autoOut.kyswichAutoOut.getId());
        assertEquals(R.id.et_num, autoOut.etNum.getId());
        assertEquals(R.id.layout_num, autoOut.layoutNum.getId());
        // The root's tag is expected to be cleared once the binding has been built.
        assertNull(autoOut.getRoot().getTag());
        // getBinding on the root must return this same binding object, which shows the binding was
        // registered against its root.
        assertSame(autoOut, DataBindingUtil.getBinding(autoOut.getRoot()));

        FragmentEarthAlipayAccountEditBinding alipay = DataBindingUtil.inflate(inflater, R.layout.fragment_earth_alipay_account_edit, container, false);
        assertEquals(R.id.et_account_old, alipay.etAccountOld.getId());
        assertEquals(R.id.et_account_new, alipay.etAccountNew.getId());
        assertEquals(R.id.yanzhengma, alipay.yanzhengma.getId());
        // Checks nesting as well as ids: the old-account field must sit directly inside its own
        // layout.
        assertSame(alipay.layoutAccountOld, alipay.etAccountOld.getParent());

        FragmentCustomCreatePromotionBinding promotion = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_create_promotion, container, false);
        assertEquals(R.id.startTimeTV, promotion.startTimeTV.getId());
        assertEquals(R.id.endTimeTV, promotion.endTimeTV.getId());
        assertEquals(R.id.rb_week_everyday, promotion.rbWeekEveryday.getId());
        assertSame(promotion.rgTime, promotion.rbTimeSometime.getParent());
    }

    /** the receive-order check detail: its three included layouts are bound by their own Impls, reached through the same mapper */
    @Test
    public void bindsTheIncludedCheckOrderLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with a null parent, unlike the first test, so the root gets no layout params
        // from a container.
        FragmentRecevieOrderCheckDetailBinding detail = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_recevie_order_check_detail, null, false);

        // Each include gets a field typed by its own binding, holding that layout's Impl.
        assertTrue(detail.layoutCommonTop instanceof TakeoutCommonCheckOrderBindingImpl);
        assertTrue(detail.layoutCommonDetail instanceof TakeoutCommonCheckOrderDetailBindingImpl);
        assertTrue(detail.layoutCommonGoods instanceof TakeoutCommonCheckOrderGoodsBindingImpl);
        assertEquals(R.id.layout_common_top, detail.layoutCommonTop.getRoot().getId());
        assertEquals(R.id.tv_pickup_code, detail.layoutCommonTop.tvPickupCode.getId());
        assertEquals(R.id.tv_check_person_name, detail.layoutCommonDetail.tvCheckPersonName.getId());
        // Identity, not id: the include's field holds the very view that a search from the outer
        // root finds.
        assertSame(detail.layoutCommonGoods.rvGoods, detail.getRoot().findViewById(R.id.rv_goods));
        // The included root is registered with its own binding, not with the outer one.
        assertSame(detail.layoutCommonGoods, DataBindingUtil.getBinding(detail.layoutCommonGoods.getRoot()));
    }
}
