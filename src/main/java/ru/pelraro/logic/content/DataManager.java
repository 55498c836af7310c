package ru.pelraro.logic.content;

import android.accounts.Account;
import android.os.Bundle;

import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.pushfilters.FilterAccessor;

/**
 * The app's data manager, as the files in the build call it.
 */
public interface DataManager {

    List<MailboxProfile> getAccounts();

    void requestSync(Account account, String domain, Bundle params);

    /**
     * Takes the result of a request as a call to make on its listener.
     */
    interface Callback<T> {
        void handle(Call<T> call);
    }

    /**
     * The result of a request, told to the listener it is called with.
     */
    interface Call<T> {
        void call(T callee);
    }

    interface LoadFiltersListener {
        void onSuccess(FilterAccessor filterAccessor);

        void onError();
    }
}
