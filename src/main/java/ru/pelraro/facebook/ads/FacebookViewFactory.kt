package ru.pelraro.facebook.ads

import android.content.Context
import android.view.View

/**
 * Makes the ad views of the Facebook audience network for the mail list's banners.
 */
interface FacebookViewFactory {

    /** Loads the placement's ad; the callback gets its view, or null when there is none. */
    fun loadAd(context: Context, placementId: String, onLoaded: (View?) -> Unit)
}
