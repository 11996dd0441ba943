/*
 * Exposes push functions to JavaScript. While the module is alive, it attaches the React context
 * to the push bridge so that received pushes can be emitted. JavaScript calls initPushSdks once
 * consent is given, then reads the cached vendor and Getui tokens together with device brand flags
 * in a single map. Thrown errors become promise rejections with fixed error codes instead of
 * escaping across the bridge.
 */
package com.daltatra.push

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = AlyMerchantPushModule.NAME)
class AlyMerchantPushModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    override fun initialize() {
        super.initialize()
        MerchantPushBridge.attachReactContext(reactApplicationContext)
    }

    override fun invalidate() {
        // The bridge releases the context before the module's own teardown in super.invalidate
        // runs.
        MerchantPushBridge.detachReactContext()
        super.invalidate()
    }

    @ReactMethod
    fun initPushSdks(promise: Promise) {
        try {
            MerchantPushSdk.initAfterPrivacyAgreed(reactApplicationContext)
            promise.resolve(true)
        } catch (e: Throwable) {
            promise.reject("E_PUSH_INIT", e.message, e)
        }
    }

    @ReactMethod
    fun getCachedPushTokens(promise: Promise) {
        try {
            val applicationContext = reactApplicationContext.applicationContext
            val result = Arguments.createMap()
            val vendorToken = MerchantPushSdk.getVendorToken(applicationContext)
            val getuiToken = MerchantPushSdk.getGetuiToken(applicationContext)
            result.putString("vendorToken", vendorToken)
            result.putString("getuiToken", getuiToken)
            result.putInt("deviceType", MerchantPushSdk.getDeviceType())
            // The hint is -1 whenever no vendor token is cached, whatever the brand; otherwise
            // MIUI gives 0 and EMUI gives 1, the same numbers the MiPush and HMS receivers pass to
            // onTokenReceived. MIUI is tested first, so a device reporting both maps to 0.
            val hint = when {
                vendorToken.isBlank() -> -1
                MerchantPushSdk.isMIUI() -> 0
                MerchantPushSdk.isEMUI() -> 1
                else -> -1
            }
            result.putInt("brandTypeHint", hint)
            result.putBoolean("isMiui", MerchantPushSdk.isMIUI())
            result.putBoolean("isEmui", MerchantPushSdk.isEMUI())
            promise.resolve(result)
        } catch (e: Throwable) {
            promise.reject("E_PUSH_TOKENS", e.message, e)
        }
    }

    @ReactMethod
    fun getFcmToken(promise: Promise) {
        // Always rejects, so callers must read tokens through getCachedPushTokens instead.
        promise.reject("E_FCM_REMOVED", "Android push uses Getui/HMS/MiPush; use getCachedPushTokens")
    }

    @ReactMethod
    fun addListener(eventName: String) {
        // Legacy React Native requires this stub for NativeEventEmitter.
    }

    @ReactMethod
    fun removeListeners(count: Double) {
        // Legacy React Native requires this stub for NativeEventEmitter.
    }

    companion object {
        const val NAME = "AlyMerchantPush"
    }
}
