package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.thirdtoken;

import cn.com.jalmevan.model.BaseData;

/**
 * 生成三方access——token的返回数据实体
 */

public class GenerateThirdTokenData extends BaseData<AccessTokenAddResultBean> {
}
