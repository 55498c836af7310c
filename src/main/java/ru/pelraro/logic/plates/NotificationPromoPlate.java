/*
 * Its state lives in private preferences: a closed flag, a count of mails shown and the id of the
 * last counted mail. shouldShow must be called before onShown, because onShown counts the
 * candidate that shouldShow recorded.
 */
package ru.pelraro.logic.plates;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The promo of notification filters in newsletter mails: shown on a few mails (a mail keeps it
 * while it is open again) until the user closes it.
 */
public class NotificationPromoPlate {
    /**
     * Counts distinct mails, not displays.
     */
    private static final int MAX_SHOWS = 3;
    private final SharedPreferences prefs;
    private String candidateId;

    public NotificationPromoPlate(Context context) {
        prefs = context.getSharedPreferences("notification_filter_promo", Context.MODE_PRIVATE);
    }

    /**
     * Example: with shows at 3 and last_mail "b", a newsletter "b" still gives true and "c" gives
     * false. After onClosed, nothing shows.
     */
    public boolean shouldShow(String mailId, boolean isNewsletter) {
        candidateId = mailId;
        return isNewsletter && !prefs.getBoolean("closed", false)
                && (prefs.getInt("shows", 0) < MAX_SHOWS || mailId.equals(prefs.getString("last_mail", null)));
    }

    public void onShown() {
        // Skips the last counted mail, so reopening that mail never raises the count.
        if (candidateId != null && !candidateId.equals(prefs.getString("last_mail", null))) {
            prefs.edit().putInt("shows", prefs.getInt("shows", 0) + 1).putString("last_mail", candidateId).apply();
        }
    }

    public void onClosed() {
        prefs.edit().putBoolean("closed", true).apply();
    }
}
