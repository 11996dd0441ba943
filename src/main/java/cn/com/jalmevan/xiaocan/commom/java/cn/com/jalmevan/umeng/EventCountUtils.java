/*
 * Records analytics events two ways: each call is counted by MobclickAgent, and an event record is
 * also built and handed to RealmUtils.commit. The overloads fill any values left out with null and
 * all end in onRealEvent.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.XiaoCanAPP;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class EventCountUtils {
    /**
     * Holds the last event passed to commit; it is shared across all calls and is compared against
     * each new event.
     */
    public static EventEntity lastEventEntity;

    public static void onEvent(String keyId) {
        onEvent(keyId, null);
    }

    public static void onEvent(String keyId, String refId) {
        onEvent(keyId, refId, null);
    }

    public static void onEvent(String keyId, String refId, String firstValue) {
        onEvent(keyId, refId, firstValue, null);
    }

    public static void onEvent(String keyId, String refId, String firstValue, String secondValue) {
        onEvent(keyId, refId, firstValue, secondValue, null);
    }

    public static void onEvent(String keyId, String refId, String firstValue, String secondValue, String thirdValue) {
        onRealEvent(keyId, refId, firstValue, secondValue, thirdValue);
    }

    private static void onRealEvent(String keyId, String refId, String firstValue, String secondValue, String thirdValue) {
        // Counting by MobclickAgent happens before the duplicate check, so repeats within 100 ms
        // are still counted there.
        MobclickAgent.onEvent(XiaoCanAPP.getInstance(), keyId);
        EventEntity eventEntity = new EventEntity();
        eventEntity.setUserId(Constant.userId);
        eventEntity.setKey(keyId);
        eventEntity.setRefId(refId);
        eventEntity.setFirstValue(firstValue);
        eventEntity.setSecondValue(secondValue);
        eventEntity.setThirdValue(thirdValue);
        eventEntity.setTime(new Date().getTime());
        // An event is dropped only when its key and all four values equal the last committed event
        // and it comes within 100 ms. Calls at 1000 and 1050 commit once. A third call at 1120
        // commits, since the gap is measured from the last committed event (120 ms), not from the
        // dropped one.
        if (lastEventEntity != null &&
                NoNullUtils.isEqule(lastEventEntity.getKey(), eventEntity.getKey())) {
            if (NoNullUtils.isEqule(lastEventEntity.getRefId(), eventEntity.getRefId()) &&
                    NoNullUtils.isEqule(lastEventEntity.getFirstValue(), eventEntity.getFirstValue()) &&
                    NoNullUtils.isEqule(lastEventEntity.getSecondValue(), eventEntity.getSecondValue()) &&
                    NoNullUtils.isEqule(lastEventEntity.getThirdValue(), eventEntity.getThirdValue())) {
                if (eventEntity.getTime() - lastEventEntity.getTime() > 100) {
                    RealmUtils.commit(eventEntity);
                    lastEventEntity = eventEntity;
                    LogUtils.d("jellyevent:", eventEntity.toString());
                }
            } else {
                RealmUtils.commit(eventEntity);
                lastEventEntity = eventEntity;
                LogUtils.d("jellyevent:", eventEntity.toString());
            }
        } else {
            RealmUtils.commit(eventEntity);
            lastEventEntity = eventEntity;
            LogUtils.d("jellyevent:", eventEntity.toString());
        }
    }

}
