/*
 * Handles MiPush callbacks: pass-through messages and notification taps are parsed into a string
 * map and emitted through the push bridge, and only pass-through messages also raise a system
 * notification. A successful register result forwards its regId as a token, but only on MIUI
 * devices. Arrival events are only logged, and command results are ignored.
 */
package com.daltatra.push

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.json.JSONObject

/**
 * 小米 MiPush：透传与通知点击都写入 [MerchantPushBridge]；透传时另弹系统通知。
 * 注册 token 通过 [MerchantPushSdk.onTokenReceived] 上报。
 */
class AlyMiPushMessageReceiver : PushMessageReceiver() {

  override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage?) {
    if (message == null) return
    handleContent(context, message.content, showNotification = true)
  }

  override fun onNotificationMessageClicked(context: Context, message: MiPushMessage?) {
    if (message == null) return
    handleContent(context, message.content, showNotification = false)
  }

  override fun onNotificationMessageArrived(context: Context, message: MiPushMessage?) {
    Log.d(TAG, "onNotificationMessageArrived=${message?.content}")
  }

  override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage?) {
    message ?: return
    val cmd = message.command
    val args = message.commandArguments
    val regId = args?.getOrNull(0)
    // Only a successful "register" command with result code 0 is used, and the first command
    // argument is taken as the regId.
    if ("register" == cmd && message.resultCode == 0L) {
      if (!regId.isNullOrBlank() && MerchantPushSdk.isMIUI()) {
        Log.i(TAG, "MiPush regId=$regId")
        MerchantPushSdk.onTokenReceived(context, regId, 0)
      }
    }
  }

  private fun handleContent(context: Context, content: String?, showNotification: Boolean) {
    if (content.isNullOrBlank()) return
    val map = LinkedHashMap<String, String>()
    try {
      val json = JSONObject(content)
      val keys = json.keys()
      while (keys.hasNext()) {
        val k = keys.next()
        // Each top-level value becomes its string form, nested objects included, and unlike the
        // HMS path there is no special handling for a notification object; for example, {"a":1}
        // yields a="1".
        map[k] = json.optString(k, "")
      }
    } catch (_: Throwable) {
      // Content that does not parse as a JSON object is kept whole as the body.
      map["body"] = content
    }
    // An empty JSON object such as "{}" leaves the map empty, so nothing is shown or emitted.
    if (map.isEmpty()) return
    if (showNotification) {
      MerchantFgPushNotifier.showSystemNotificationFromMap(context, map)
    }
    MerchantPushBridge.emitPushDataStringMap(map)
  }

  override fun onCommandResult(context: Context, message: MiPushCommandMessage?) {
    // no-op
  }

  companion object {
    private const val TAG = "AlyMiPushReceiver"
  }
}
