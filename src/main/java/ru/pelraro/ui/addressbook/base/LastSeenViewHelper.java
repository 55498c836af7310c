/*
 * Maps the client a contact was last seen in to its row icon.
 */
package ru.pelraro.ui.addressbook.base;

import androidx.annotation.DrawableRes;

import com.my.mail.R;

import ru.pelraro.ui.addressbook.model.LastSeenClient;

/**
 * The icon of the client a contact was last seen in.
 */
public class LastSeenViewHelper {

	@DrawableRes
	public int getIconRes(LastSeenClient client) {
		// Only MOBILE gets the mobile icon; WEB and a null client both get the web icon.
		return client == LastSeenClient.MOBILE ? R.drawable.ic_last_seen_mobile : R.drawable.ic_last_seen_web;
	}
}
