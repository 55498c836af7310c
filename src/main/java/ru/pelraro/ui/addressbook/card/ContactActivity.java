/*
 * Opens a contact card from the ContactInfo passed under "contactInfo" and fills the name and
 * address fields from it.
 */
package ru.pelraro.ui.addressbook.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import ru.pelraro.ui.addressbook.model.ContactInfo;

/**
 * The card of a person from a letter: the name and the address, from the "contactInfo" extra.
 */
public class ContactActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_card);
		ContactInfo info = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
		// Without the extra there is nothing to show, so the card closes at once. Otherwise an
		// empty or null name falls back to the address, so a contact with no name shows its
		// address in both fields.
		if (info == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.contact_card_name)).setText(
				TextUtils.isEmpty(info.getName()) ? info.getEmail() : info.getName());
		((TextView) findViewById(R.id.contact_card_email)).setText(info.getEmail());
	}
}
