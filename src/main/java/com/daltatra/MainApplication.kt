package com.daltatra

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
    object : DefaultReactNativeHost(this) {
      override fun getPackages(): List<ReactPackage> =
        listOf(MainReactPackage(), AlyMerchantPackage())

      override fun getJSMainModuleName(): String = "index"

      override fun getUseDeveloperSupport(): Boolean = false

      override val isNewArchEnabled: Boolean = false

      override val isHermesEnabled: Boolean = true
    }

  var reactNativeStarted = false
    private set

  /**
   * Called by PrivacyLaunchActivity once consent is given; onCreate loads nothing of React Native.
   */
  fun startReactNative() {
    if (reactNativeStarted) {
      return
    }
    reactNativeStarted = true
    SoLoader.init(this, false)
  }
}
