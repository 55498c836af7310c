/*
 * Opens a mail-to-self editor launched from a shortcut. The fragment is built from this activity
 * alone, so intent extras and the way argument are not read here.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.mailbox.newmail.FromShortcutToMyselfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FromShortcutToMyselfMailActivity")
public class FromShortcutToMyselfMailActivity extends WriteActivity {

	@Override
	protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail way) {
		return FromShortcutToMyselfMailFragment.newInstance(this);
	}
}
