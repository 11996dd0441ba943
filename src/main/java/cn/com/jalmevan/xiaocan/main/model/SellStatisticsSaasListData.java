package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Pages of SellStatisticsSaasBean in the Java-style list envelope.
 */
public class SellStatisticsSaasListData extends BaseJavaListData<BaseListJavaBean<SellStatisticsSaasBean>, SellStatisticsSaasBean> {

}
