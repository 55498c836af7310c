// Views of the bonus_screen_fragment layout by their ids, looked up in the fragment's view.
package kotlinx.android.synthetic.main.bonus_screen_fragment

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.my.mail.R

/**
 * Each property runs findViewById on every read and caches nothing, so keep the result in a local
 * when it is used repeatedly. requireView throws IllegalStateException before the fragment has a
 * view or after it is destroyed.
 */
val Fragment.bonus_screen_cover_photo: ImageView get() = requireView().findViewById(R.id.bonus_screen_cover_photo)
val Fragment.bonus_details: TextView get() = requireView().findViewById(R.id.bonus_details)
val Fragment.bonus_barcode_image: ImageView get() = requireView().findViewById(R.id.bonus_barcode_image)
val Fragment.barcode_description: TextView get() = requireView().findViewById(R.id.barcode_description)
/**
 * The declared type is cast at the read, so an id whose view has another type throws
 * ClassCastException there.
 */
val Fragment.barcode_progress: ProgressBar get() = requireView().findViewById(R.id.barcode_progress)
val Fragment.barcode_unavailable: TextView get() = requireView().findViewById(R.id.barcode_unavailable)
val Fragment.barcode_retry_button: Button get() = requireView().findViewById(R.id.barcode_retry_button)
val Fragment.bonus_action_term: TextView get() = requireView().findViewById(R.id.bonus_action_term)
val Fragment.bonus_discount: TextView get() = requireView().findViewById(R.id.bonus_discount)
val Fragment.terms_of_action: TextView get() = requireView().findViewById(R.id.terms_of_action)
/**
 * R.id is shared by the whole app, so an id defined only in another layout still compiles here.
 */
val Fragment.address_scroll: ScrollView get() = requireView().findViewById(R.id.address_scroll)
val Fragment.addresses_block: LinearLayout get() = requireView().findViewById(R.id.addresses_block)
