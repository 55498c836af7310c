/*
 * Fades a view out while scaling it up, then hides it when the animation ends.
 */
package com.vk.superapp.browser.ui

import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.vk.core.extensions.setInvisible

internal class DisappearanceAnimation(
    private val interpolator: FastOutLinearInInterpolator
) : (View) -> Unit {

    private fun hideView(view: View) {
        view.setInvisible()
    }

    override operator fun invoke(view: View) {
        // Animates to alpha 0 and 1.3x scale on both axes over 350 ms with the given interpolator.
        view.animate()
            .alpha(0f)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .setDuration(350)
            .setInterpolator(interpolator)
            .withEndAction { hideView(view) }
            .start()
    }
}
