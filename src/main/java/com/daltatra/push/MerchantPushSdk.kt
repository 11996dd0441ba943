package com.daltatra.push

import android.content.Context
import android.os.Build
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.igexin.sdk.PushManager
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * The push channels: Getui on every device, and the vendor channel, MiPush on MIUI or HMS Push on
 * EMUI. Nothing here runs before privacy consent.
 */
object MerchantPushSdk {
  private const val TAG = "MerchantPushSdk"
  private const val PREFS = "aly_merchant_push"
  private const val KEY_VENDOR_TOKEN = "vendor_token"

  const val MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID"
  const val MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY"
  const val HMS_APP_ID = "YOUR_HMS_APP_ID"

  fun initAfterPrivacyAgreed(context: Context) {
    val appContext = context.applicationContext
    // MIUI is checked before EMUI, as in getDeviceType.
    if (isMIUI()) {
      MiPushClient.registerPush(appContext, MI_PUSH_APP_ID, MI_PUSH_APP_KEY)
    } else if (isEMUI()) {
      // getToken blocks, so it runs off the main thread; an empty token comes later via onNewToken.
      Thread {
        try {
          val token = HmsInstanceId.getInstance(appContext).getToken(HMS_APP_ID, "HCM")
          if (!token.isNullOrBlank()) {
            onTokenReceived(appContext, token, 1)
          }
        } catch (e: Exception) {
          Log.w(TAG, "HMS getToken failed", e)
        }
      }.start()
    }
    PushManager.getInstance().initialize(appContext)
  }

  /**
   * @param brandType 0: MiPush, 1: HMS; both fill the one vendor token slot
   */
  fun onTokenReceived(context: Context, token: String, brandType: Int) {
    context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
      .edit()
      .putString(KEY_VENDOR_TOKEN, token)
      .apply()
    MerchantPushBridge.emitToken(token, brandType)
  }

  fun getVendorToken(context: Context): String =
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_VENDOR_TOKEN, "") ?: ""

  fun getGetuiToken(context: Context): String =
    PushManager.getInstance().getClientid(context) ?: ""

  /**
   * @return 0: other, 1: Xiaomi, 2: Huawei
   */
  fun getDeviceType(): Int = when {
    isMIUI() -> 1
    isEMUI() -> 2
    else -> 0
  }

  fun isMIUI(): Boolean =
    "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) ||
      "redmi".equals(Build.MANUFACTURER, ignoreCase = true)

  fun isEMUI(): Boolean {
    return try {
      val c = Class.forName("android.os.SystemProperties")
      val level = c.getDeclaredMethod("get", String::class.java)
        .invoke(c, "ro.build.hw_emui_api_level") as String
      level.toInt() > 0
    } catch (_: Exception) {
      false
    }
  }
}
