/*
 * Holds one banner entry's id, H5 address, related topic, shop, goods, group and order ids, title,
 * settle amount and login flag as private fields.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner;

public class BannerBeanData {

	//主键.
	private String id;

	//H5地址
	private String url;
	
	
	private String relus;
	
	
	private String topicId;
	private String shopId;
	private String goodsId;
	private String groupId;
	private String orderId;
	private String title;
	private String settleAmount;
	/**H5页面是否需要登录*/
	private boolean isNeedLogin;

}
