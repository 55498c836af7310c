package ru.pelraro.logic.content;

import android.accounts.Account;
import android.os.Bundle;

import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The app's data manager, as the files in the build call it.
 */
public interface DataManager {

    List<MailboxProfile> getAccounts();

    void requestSync(Account account, String domain, Bundle params);
}
