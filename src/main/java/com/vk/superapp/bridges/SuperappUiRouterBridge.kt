/*
 * Declares how the superapp opens screens outside itself and gives a default that views the
 * store's subscription page. The reassignable superappUiRouter holds the router in use, and
 * callers read it at each navigation.
 */
package com.vk.superapp.bridges

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The screens outside the superapp ones it opens; the host app may put its own router in. */
interface SuperappUiRouterBridge {
    fun openSubscriptionSettings(context: Context)
}

/** Opens the store's page of the user's subscriptions. */
class StoreSuperappUiRouter : SuperappUiRouterBridge {
    override fun openSubscriptionSettings(context: Context) {
        // The page opens in whatever app handles ACTION_VIEW for it; with no such app,
        // startActivity throws.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        // Needed when context is not an Activity, such as an application context, or startActivity
        // throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

var superappUiRouter: SuperappUiRouterBridge = StoreSuperappUiRouter()
