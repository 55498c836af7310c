/*
 * Builds the targeting pairs afresh on each call: the default locale's language always, and the
 * current login's domain when the login has one.
 */
package ru.pelraro.logic.content.ad;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The custom targeting of ad requests: the user's language and the current account's mail domain.
 */
public class AdParamsKeysResolver {

    private final Context context;

    public AdParamsKeysResolver(Context context) {
        this.context = context;
    }

    public List<Pair<String, String>> resolve() {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("lang", Locale.getDefault().getLanguage()));
        String login = CommonDataManager.getInstance(context).getCurrentLogin();
        if (login != null && login.contains("@")) {
            params.add(new Pair<>("domain", login.substring(login.indexOf('@') + 1)));
        }
        return params;
    }
}
