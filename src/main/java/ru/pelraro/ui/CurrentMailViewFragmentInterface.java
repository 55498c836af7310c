/*
 * ReadActivity implements this and returns null while no read fragment is attached.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * An activity paging through mail views, giving the one shown now.
 */
public interface CurrentMailViewFragmentInterface {

    MailViewFragment getCurrentMailViewFragment();
}
