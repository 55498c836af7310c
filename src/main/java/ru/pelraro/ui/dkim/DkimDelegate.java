/*
 * Decides from a mail's verification result whether the warning plate is due. If it is, the plate
 * is inflated into the top of a container with the configured text and an optional link opened
 * through an ACTION_VIEW intent. Callers check shouldShowPlate before showPlate, which on its own
 * only guards against a second plate.
 */
package ru.pelraro.ui.dkim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.config.Configuration;

/**
 * The warning plate over a mail whose DKIM signature did not verify, with a link explaining it.
 */
public class DkimDelegate {

    private final Activity activity;
    private final Configuration configuration;

    public DkimDelegate(Activity activity, Configuration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    /** Only a failed check (not an unknown one) shows the plate, and only with a configured warning. */
    public boolean shouldShowPlate(@Nullable Boolean dkimVerified) {
        // A null result counts as unknown and, like true, shows nothing; an empty warning text
        // also suppresses the plate.
        return Boolean.FALSE.equals(dkimVerified) && !TextUtils.isEmpty(configuration.getDkimWarning());
    }

    /** The plate goes first in the container, once. */
    public void showPlate(LayoutInflater inflater, ViewGroup container) {
        if (hasDkimBlock(container)) {
            return;
        }
        // Inflated unattached so it can be inserted at index 0 rather than appended.
        View plate = inflater.inflate(R.layout.dkim_plate, container, false);
        ((TextView) plate.findViewById(R.id.dkim_plate_text)).setText(configuration.getDkimWarning());
        final String moreUrl = configuration.getDkimMoreUrl();
        View more = plate.findViewById(R.id.dkim_plate_more);
        // Without a link the more button is hidden rather than left without a click handler.
        if (TextUtils.isEmpty(moreUrl)) {
            more.setVisibility(View.GONE);
        } else {
            more.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreUrl))));
        }
        container.addView(plate, 0);
    }

    public boolean hasDkimBlock(ViewGroup container) {
        // Searches the container's whole subtree, so a plate anywhere beneath it counts.
        return container.findViewById(R.id.dkim_plate) != null;
    }
}
