package com.daltatra.push

import com.igexin.sdk.PushService

/**
 * 个推长连接服务（PushService）。
 */
class GeTuiPushService : PushService()
