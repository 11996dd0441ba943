/*
 * Receives HMS callbacks: each non-blank new token is forwarded to the push SDK, and each data
 * message is flattened into one ordered string map. That map is both shown as a system
 * notification and emitted to the bridge. Keys are filled in priority order: first the fields of a
 * nested "notification" object, then other top-level JSON fields, then data-map entries, and an
 * earlier source keeps a key when a later one repeats it.
 */
package com.daltatra.push

import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import org.json.JSONObject

/**
 * 华为 HMS Push：在 App 进程内接收透传，弹出系统通知并写入 [MerchantPushBridge]。
 */
class AlyHmsMessageService : HmsMessageService() {

  override fun onNewToken(token: String?) {
    super.onNewToken(token)
    Log.i(TAG, "onNewToken=$token")
    if (!token.isNullOrBlank()) {
      MerchantPushSdk.onTokenReceived(this, token, 1)
    }
  }

  override fun onMessageReceived(message: RemoteMessage?) {
    super.onMessageReceived(message)
    if (message == null) return
    try {
      val merged = LinkedHashMap<String, String>()
      // Example: data {"notification":{"title":"A"},"title":"B","id":7} yields title=A and id=7,
      // while text that is not valid JSON becomes a single body entry.
      message.data?.takeIf { it.isNotBlank() }?.let { raw ->
        try {
          val root = JSONObject(raw)
          root.optJSONObject("notification")?.let { n ->
            val t = n.optString("title")
            if (t.isNotBlank()) merged["title"] = t
            val b = n.optString("body")
            if (b.isNotBlank()) merged["body"] = b
            val s = n.optString("sound")
            if (s.isNotBlank()) merged["sound"] = s
          }
          val keys = root.keys()
          while (keys.hasNext()) {
            val k = keys.next()
            if (k == "notification") continue
            val v = root.opt(k)
            when {
              v == null -> {}
              // Nested objects other than "notification" are dropped, and every other value is
              // stored as its string form unless the notification object set that key.
              v is JSONObject -> {}
              !merged.containsKey(k) -> merged[k] = v.toString()
            }
          }
        } catch (_: Throwable) {
          merged["body"] = raw
        }
      }
      // Data-map entries fill only keys that are still absent, and a null value is stored as an
      // empty string.
      message.dataOfMap.forEach { (k, v) ->
        if (!merged.containsKey(k)) {
          merged[k] = v ?: ""
        }
      }
      // An empty map produces neither a notification nor a bridge event.
      if (merged.isNotEmpty()) {
        MerchantFgPushNotifier.showSystemNotificationFromMap(this, merged)
        MerchantPushBridge.emitPushDataStringMap(merged)
      }
    } catch (e: Throwable) {
      Log.w(TAG, "onMessageReceived", e)
    }
  }

  companion object {
    private const val TAG = "AlyHmsMessageService"
  }
}
