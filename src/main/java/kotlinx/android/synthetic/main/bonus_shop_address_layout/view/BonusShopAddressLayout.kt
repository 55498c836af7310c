// Views of the bonus_shop_address_layout layout by their ids, looked up in the inflated view.
package kotlinx.android.synthetic.main.bonus_shop_address_layout.view

import android.view.View
import android.widget.TextView
import com.my.mail.R

/**
 * Looked up on every read in the receiver view and its descendants, so call these on the inflated
 * address row rather than on a parent holding several rows.
 */
val View.shop_name: TextView get() = findViewById(R.id.shop_name)
val View.shop_address: TextView get() = findViewById(R.id.shop_address)
val View.shop_working_hours: TextView get() = findViewById(R.id.shop_working_hours)
