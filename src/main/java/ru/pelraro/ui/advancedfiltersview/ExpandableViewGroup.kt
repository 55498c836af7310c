/*
 * Animates a vertical panel between hidden and shown by sliding it up by its own height. The
 * expanded flag flips at once when expand or collapse is called, while a ValueAnimator walks the
 * offset. Each animation step sets visibility and translationY and reports the offset to every
 * listener. Starting a new slide cancels the running one and resumes from the current position.
 */
package ru.pelraro.ui.advancedfiltersview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A panel that slides down when expanded and up when collapsed; listeners get the slide offset,
 * 0 collapsed to 1 expanded.
 */
open class ExpandableViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ExpandableViewListener {
        fun onSlideOffsetChanged(position: Float)
    }

    /**
     * Listeners are added and never removed; each one gets every animation step.
     */
    private val listeners = ArrayList<ExpandableViewListener>()
    private var animator: ValueAnimator? = null

    /**
     * Reflects the requested state, not the finished animation: it is already false while the
     * panel slides shut.
     */
    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
        // Starts hidden, matching isExpanded being false.
        visibility = View.GONE
    }

    fun addExpandableViewListener(listener: ExpandableViewListener) {
        listeners.add(listener)
    }

    fun expand() {
        if (!isExpanded) {
            isExpanded = true
            slideTo(1f)
        }
    }

    fun collapse() {
        if (isExpanded) {
            isExpanded = false
            slideTo(0f)
        }
    }

    /**
     * Skips the animation: the offset jumps to 1 and listeners hear it once.
     */
    fun expandImmediately() {
        animator?.cancel()
        isExpanded = true
        setOffset(1f)
    }

    private fun slideTo(target: Float) {
        animator?.cancel()
        // When the panel is on screen, the start offset comes from its current shift. For example,
        // height 100 and translationY -40 give 0.6, so an interrupted slide goes on from where it
        // stopped. A hidden or unmeasured panel starts from the opposite end: 0 when expanding, 1
        // when collapsing.
        val from = if (visibility == View.VISIBLE && height > 0) 1f + translationY / height else 1f - target
        animator = ValueAnimator.ofFloat(from, target).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener { setOffset(it.animatedValue as Float) }
            start()
        }
    }

    private fun setOffset(offset: Float) {
        // Offset 0 is the only value that hides the panel; any positive offset keeps it visible so
        // the slide can be seen.
        visibility = if (offset > 0f) View.VISIBLE else View.GONE
        // Offset 1 gives no shift and 0 shifts the panel up by its full height. For example,
        // height 100 and offset 0.25 give translationY -75.
        translationY = -(1f - offset) * height
        for (listener in listeners) {
            listener.onSlideOffsetChanged(offset)
        }
    }
}
