/*
 * Describes one payment option as a PayType, with its id, name, logo, recommendation texts and
 * flags; PayWayBean implements it.
 */
package cn.com.jalmevan.model;

import cn.com.jalmevan.model.pay.PayType;

public interface IPayWayModel extends PayType {

    int getPayType();//唯一标识一个支付

    String getPayName();//支付名称

    String getPayLogo();//支付icon的url

    String getRecommendInfo();

    String getMobilePayRecommendInfo();

    boolean isRecommend();//是否推荐此次支付

    boolean isSeclect();//是否选中

}
