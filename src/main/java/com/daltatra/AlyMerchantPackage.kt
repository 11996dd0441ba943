package com.daltatra

import com.daltatra.privacy.AlyPrivacyConsentModule
import com.daltatra.push.AlyMerchantPushModule
import com.daltatra.wxshare.AlyWxShareModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The app's own native modules, handed to React Native by MainApplication.
 */
class AlyMerchantPackage : ReactPackage {

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(
      AlyPrivacyConsentModule(reactContext),
      AlyMerchantPushModule(reactContext),
      AlyWxShareModule(reactContext),
    )

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    emptyList()
}
