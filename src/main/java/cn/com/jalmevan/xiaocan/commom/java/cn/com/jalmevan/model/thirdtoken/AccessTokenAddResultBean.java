package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.thirdtoken;

/**
 * 生成三方 access_token 的结果（GenerateThirdTokenData 的数据）
 */
public class AccessTokenAddResultBean {
}
