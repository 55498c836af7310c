/*
 * Reads a list of image urls from the launching intent and shows one at a time in a single
 * ImageView loaded with Glide. A tap advances to the next url and wraps around, and the position
 * survives recreation through the saved state.
 */
package ru.pelraro.ui.photos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows an image of a mail body full screen; with several urls, a tap moves to the next one.
 */
class ImageViewerActivity : AppCompatActivity() {

    private var urls: List<String> = emptyList()
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra counts as an empty list, and an empty list closes the activity before
        // any view is made.
        urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        if (urls.isEmpty()) {
            finish()
            return
        }
        // The position starts at 0 on first launch and comes from the saved state after
        // recreation.
        position = savedInstanceState?.getInt(EXTRA_POSITION) ?: 0
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener {
            // With 3 urls, a tap on the last one gives (2 + 1) % 3 = 0, back to the first.
            position = (position + 1) % urls.size
            show(imageView)
        }
        setContentView(imageView)
        show(imageView)
    }

    private fun show(imageView: ImageView) {
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(urls[position]).into(imageView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_POSITION, position)
    }

    companion object {
        private const val EXTRA_URLS = "extra_urls"
        private const val EXTRA_POSITION = "extra_position"

        fun createIntent(context: Context, urls: List<String>): Intent =
            Intent(context, ImageViewerActivity::class.java).putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
    }
}
