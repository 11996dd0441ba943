/*
 * Acts as a gate before the main activity: users who already consented pass straight through, and
 * others see a consent screen whose body text carries two tappable links. Agreeing records consent
 * and enters the app, while rejecting closes the task without recording anything. enterApp calls
 * the application's startReactNative before launching MainActivity, then finishes itself so Back
 * does not return here.
 */
package com.daltatra.privacy

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daltatra.MainActivity
import com.daltatra.MainApplication
import com.daltatra.R

class PrivacyLaunchActivity : AppCompatActivity() {

  companion object {
    private const val USER_AGREEMENT_URL =
      "https://merchant.example/protocol/business-terms.html"
    private const val PRIVACY_POLICY_URL =
      "https://merchant.example/protocol/merchant-privacy.html"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Consent is checked before setContentView, so returning users never inflate the consent
    // layout.
    if (AlyPrivacyConsent.hasAgreed(this)) {
      enterApp()
      return
    }
    setContentView(R.layout.activity_privacy_launch)
    bindPrivacyText()
    findViewById<View>(R.id.privacy_agree).setOnClickListener {
      AlyPrivacyConsent.setAgreed(this)
      enterApp()
    }
    // finishAffinity closes this activity and any activities below it in the same task.
    findViewById<View>(R.id.privacy_reject).setOnClickListener { finishAffinity() }
  }

  private fun enterApp() {
    (application as MainApplication).startReactNative()
    startActivity(Intent(this, MainActivity::class.java))
    finish()
  }

  private fun bindPrivacyText() {
    val tv = findViewById<TextView>(R.id.privacy_body)
    val full = getString(R.string.privacy_body)
    val userLabel = getString(R.string.privacy_user_agreement)
    val policyLabel = getString(R.string.privacy_policy)
    val span = SpannableString(full)

    applyLink(span, full, userLabel, USER_AGREEMENT_URL)
    applyLink(span, full, policyLabel, PRIVACY_POLICY_URL)

    tv.text = span
    tv.movementMethod = LinkMovementMethod.getInstance()
    tv.highlightColor = Color.TRANSPARENT
  }

  private fun applyLink(span: SpannableString, full: String, label: String, url: String) {
    // Only the first occurrence of the label is linked, and if the body string lacks the label,
    // that link is silently skipped.
    val start = full.indexOf(label)
    if (start < 0) {
      return
    }
    val end = start + label.length
    span.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        override fun updateDrawState(ds: TextPaint) {
          // Replaces the default span styling with a fixed colour, fake bold and no underline; the
          // transparent highlight set in bindPrivacyText stops a coloured flash when the text is
          // tapped.
          ds.color = 0xFF0052D9.toInt()
          ds.isFakeBoldText = true
          ds.isUnderlineText = false
        }
      },
      start,
      end,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
  }
}
