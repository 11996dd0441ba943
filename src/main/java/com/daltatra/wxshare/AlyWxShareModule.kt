/*
 * Bridges React Native JavaScript calls to WeChat sharing, with each share running through the
 * same path. It checks the current activity and reads the parameters from the map. It then
 * downloads an optional thumbnail on a background thread. Back on the UI thread, it checks that
 * WeChat is installed and hands everything to WxShareUtils. Every callback reports an error string
 * first and a result second, and each call returns through exactly one callback invoke.
 */
package com.daltatra.wxshare

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.net.HttpURLConnection
import java.net.URL

/**
 * 分享到微信会话。
 * JS 侧通过 NativeModules.AlyWxShare 调用。
 */
class AlyWxShareModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * The module name JavaScript uses to reach these methods through NativeModules.
     */
    override fun getName(): String = "AlyWxShare"

    @ReactMethod
    fun isWeChatInstalled(callback: Callback) {
        try {
            // Success passes null as the error and the installed flag as the result.
            callback.invoke(null, WxShareUtils.isWeChatInstalled(reactContext.applicationContext))
        } catch (e: Exception) {
            callback.invoke(e.message ?: "检测微信失败", false)
        }
    }

    /**
     * @param shareData webpageUrl、userName、path、title、description、thumbImageUrl、hdImageUrl
     */
    @ReactMethod
    fun shareMiniProgram(shareData: ReadableMap, callback: Callback) {
        // Without a foreground activity the callback gets only an error string and no result
        // argument.
        val activity = reactContext.currentActivity ?: run {
            callback.invoke("当前页面不可用")
            return
        }
        val webpageUrl = optString(shareData, "webpageUrl")
        val userName = optString(shareData, "userName")
        val path = optString(shareData, "path")
        val title = optString(shareData, "title")
        val description = optString(shareData, "description")
        // The thumbnail URL is thumbImageUrl if it is non-blank, otherwise hdImageUrl if
        // non-blank, otherwise an empty string that skips the download.
        val thumbUrl = when {
            shareData.hasKey("thumbImageUrl") && !shareData.getString("thumbImageUrl").isNullOrBlank() ->
                shareData.getString("thumbImageUrl")!!
            shareData.hasKey("hdImageUrl") && !shareData.getString("hdImageUrl").isNullOrBlank() ->
                shareData.getString("hdImageUrl")!!
            else -> ""
        }
        // Only webpageUrl and userName are required; an empty path, title or description is still
        // passed on. The check runs before any download starts.
        if (webpageUrl.isBlank() || userName.isBlank()) {
            callback.invoke("暂无有效的小程序分享参数")
            return
        }
        // The installed check runs after the thumbnail download, so a download can still happen
        // when WeChat is missing.
        shareOnActivity(activity, thumbUrl) { thumbBmp ->
            if (!WxShareUtils.isWeChatInstalled(activity)) {
                callback.invoke("请先安装微信")
                return@shareOnActivity
            }
            android.util.Log.d(
                "AlyWxShare",
                "shareMiniProgram thumb=${thumbBmp != null} url=$webpageUrl user=$userName path=$path"
            )
            // Java's parameters take no names from Kotlin: in WxShareUtils' order.
            val ok = WxShareUtils.shareApplet(
                activity,
                webpageUrl,
                userName,
                path,
                title,
                description,
                thumbBmp,
            )
            if (ok) callback.invoke(null, true) else callback.invoke(INVOKE_FAILED, false)
        }
    }

    /**
     * 分享网页类消息。
     * @param shareData webpageUrl、title、description、thumbImageUrl、scene（缺省 0）
     */
    @ReactMethod
    fun shareWebpage(shareData: ReadableMap, callback: Callback) {
        val activity = reactContext.currentActivity ?: run {
            callback.invoke("当前页面不可用")
            return
        }
        val webpageUrl = optString(shareData, "webpageUrl")
        val title = optString(shareData, "title")
        val description = optString(shareData, "description")
        // Unlike the mini program share, there is no hdImageUrl fallback, and a blank webpageUrl
        // is not rejected.
        val thumbUrl = if (shareData.hasKey("thumbImageUrl")) shareData.getString("thumbImageUrl") ?: "" else ""
        // A missing scene means 0, and its value is passed straight to shareWeb.
        val scene = if (shareData.hasKey("scene")) shareData.getInt("scene") else 0
        shareOnActivity(activity, thumbUrl) { thumbBmp ->
            if (!WxShareUtils.isWeChatInstalled(activity)) {
                callback.invoke("请先安装微信")
                return@shareOnActivity
            }
            val ok = WxShareUtils.shareWeb(
                activity,
                webpageUrl,
                title,
                description,
                thumbBmp,
                scene,
            )
            if (ok) callback.invoke(null, true) else callback.invoke(INVOKE_FAILED, false)
        }
    }

    /** 在后台线程下载缩略图，然后回到 UI 线程执行 [block]。 */
    private fun shareOnActivity(activity: Activity, thumbUrl: String, block: (Bitmap?) -> Unit) {
        // Starts a new plain thread per share, with no pooling or cancellation.
        Thread {
            // A blank URL skips the network entirely, and the block receives null.
            val thumb = if (thumbUrl.isNotBlank()) downloadBitmap(thumbUrl) else null
            activity.runOnUiThread { block(thumb) }
        }.start()
    }

    /**
     * Both a missing key and a null value become an empty string.
     */
    private fun optString(map: ReadableMap, key: String): String {
        if (!map.hasKey(key)) return ""
        return map.getString(key) ?: ""
    }

    companion object {
        private const val TAG = "AlyWxShare"
        private const val INVOKE_FAILED = "WeChat API invoke returns false."

        private fun downloadBitmap(urlStr: String): Bitmap? {
            return try {
                val url = URL(urlStr.trim())
                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 10_000
                conn.readTimeout = 10_000
                conn.instanceFollowRedirects = true
                conn.setRequestProperty("User-Agent", "daltaTra")
                // The use block closes the stream. decodeStream returns null for data it cannot
                // decode, which means the share goes ahead without a thumbnail.
                conn.inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                // Any failure, whether a bad URL, a timeout or an HTTP error on reading, is logged
                // and turned into a missing thumbnail rather than an error.
                Log.w(TAG, "downloadBitmap fail: ${e.message}")
                null
            }
        }
    }
}
