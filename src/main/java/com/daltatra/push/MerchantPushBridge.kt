package com.daltatra.push

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * Hands push tokens and messages from the push handlers on to the JS side as device events, while
 * [AlyMerchantPushModule] holds a live React context.
 */
object MerchantPushBridge {
  const val EVENT_PUSH_DATA = "AlyMerchantPushData"
  const val EVENT_PUSH_TOKEN = "AlyMerchantPushToken"
  private const val TAG = "MerchantPushBridge"

  @Volatile
  private var reactContext: ReactApplicationContext? = null

  fun attachReactContext(context: ReactApplicationContext) {
    reactContext = context
  }

  fun detachReactContext() {
    reactContext = null
  }

  fun emitPushDataStringMap(data: Map<String, String>) {
    val context = activeContext(EVENT_PUSH_DATA) ?: return
    val params = Arguments.createMap()
    data.forEach { (k, v) -> params.putString(k, v) }
    emit(context, EVENT_PUSH_DATA, params)
  }

  fun emitToken(token: String, brandType: Int) {
    val context = activeContext(EVENT_PUSH_TOKEN) ?: return
    val params = Arguments.createMap()
    params.putString("token", token)
    params.putInt("brandType", brandType)
    emit(context, EVENT_PUSH_TOKEN, params)
  }

  private fun activeContext(event: String): ReactApplicationContext? {
    val context = reactContext
    if (context == null || !context.hasActiveReactInstance()) {
      Log.w(TAG, "$event dropped: React Native is not running")
      return null
    }
    return context
  }

  private fun emit(context: ReactApplicationContext, event: String, params: WritableMap) {
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event, params)
  }
}
