/*
 * Exposes the consent check and the consent write to JavaScript as promise-based methods under the
 * name "AlyPrivacyConsent", delegating both to the shared consent object.
 */
package com.daltatra.privacy

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class AlyPrivacyConsentModule(private val reactContext: ReactApplicationContext)
  : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "AlyPrivacyConsent"

  @ReactMethod
  fun isAgreed(promise: Promise) {
    promise.resolve(AlyPrivacyConsent.hasAgreed(reactContext))
  }

  @ReactMethod
  fun setAgreed(promise: Promise) {
    AlyPrivacyConsent.setAgreed(reactContext)
    // Resolves true unconditionally, and because the preference write uses apply, the promise does
    // not wait for the flag to reach disk.
    promise.resolve(true)
  }
}
