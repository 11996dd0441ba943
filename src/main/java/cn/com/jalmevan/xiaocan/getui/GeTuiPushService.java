package cn.com.jalmevan.xiaocan.getui;

import com.igexin.sdk.PushService;

//启动服务类
/**
 * 实现推送
 */
public class GeTuiPushService extends PushService
{
}
