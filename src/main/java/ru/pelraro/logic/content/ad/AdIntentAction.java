/*
 * Opens an ad link in a new task through ACTION_VIEW after appending any given query parameters; a
 * missing handler is logged instead of thrown.
 */
package ru.pelraro.logic.content.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import ru.pelraro.util.log.Log;

/**
 * Opens the link an ad hands over (a native action's deeplink, an AdChoices payload), with the
 * given parameters added to its query.
 */
public class AdIntentAction {

    private static final Log LOG = Log.getLog(AdIntentAction.class);

    private final Context context;
    private final String link;

    public AdIntentAction(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    public void execute() {
        execute(null);
    }

    public void execute(Map<String, String> params) {
        Uri.Builder uri = Uri.parse(link).buildUpon();
        // A null map, as execute() passes, leaves the link as it is.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // appendQueryParameter encodes each value and adds it even when the key is already
                // in the link.
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        try {
            // NEW_TASK lets the activity start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LOG.w("Nothing opens the ad link " + link);
        }
    }
}
