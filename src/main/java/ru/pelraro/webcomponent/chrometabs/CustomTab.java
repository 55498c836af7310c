/*
 * Builds one view intent for the link given to the constructor, adding any flags passed to
 * setFlags (none unless set). If no installed app can open the link, open logs a warning and opens
 * nothing.
 */
package ru.pelraro.webcomponent.chrometabs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.pelraro.util.log.Log;

/**
 * Opens a link in the browser the user chose.
 */
public class CustomTab {

	private static final Log LOG = Log.getLog(CustomTab.class);

	private final String url;
	private int flags;

	public CustomTab(String url) {
		this.url = url;
	}

	public CustomTab setFlags(int flags) {
		this.flags = flags;
		return this;
	}

	public void open(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LOG.w("no browser for " + url, e);
		}
	}
}
