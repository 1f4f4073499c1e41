/*
 * Starts a new mail message addressed to one recipient through ACTION_SENDTO with a mailto URI. It
 * resolves whether an app was started.
 */
package com.ft.plugin

import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Opens the mail app with a new message; resolves false when no app takes it.
 */
class TSRNEmailBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "TSRNEmailBridge"

    @ReactMethod
    fun sendEmail(address: String, subject: String, body: String, promise: Promise) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        val activity = currentActivity
        // Also resolves false when no Activity is attached; resolveActivity returns null when no
        // installed app handles the intent.
        if (activity == null || intent.resolveActivity(activity.packageManager) == null) {
            promise.resolve(false)
            return
        }
        activity.startActivity(intent)
        // Resolves true as soon as the intent is started, not when the mail is sent.
        promise.resolve(true)
    }
}
