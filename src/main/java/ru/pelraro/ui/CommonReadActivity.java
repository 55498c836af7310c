/*
 * Read activity for common mails: its reading fragment is built only from the opened header's
 * folder id and account name.
 */
package ru.pelraro.ui;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.ReadCommonMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CommonReadActivity")
@AndroidEntryPoint
public class CommonReadActivity extends Hilt_CommonReadActivity {
	@Override
	protected ReadMailsAccessorFragment createReadFragment(HeaderInfo headerInfo) {
		return ReadCommonMailsAccessorFragment.newInstance(headerInfo.getFolderId(), headerInfo.getAccountName());
	}
}
