/*
 * Opens a link in whatever app on the device handles ACTION_VIEW for it.
 */
package com.vk.auth.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the links of the terms and the privacy policy in the browser. */
class LegalInfoOpenerDelegate(private val context: Context) {

    fun handleUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Android throws when an activity is started from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK, such as an application context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
