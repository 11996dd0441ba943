package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 广告位的广告列表
 */
public class BannerBeanList extends BaseListJavaBean<BannerBean> {
}
