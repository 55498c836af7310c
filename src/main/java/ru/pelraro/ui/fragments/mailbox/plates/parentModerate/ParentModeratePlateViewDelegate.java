package ru.pelraro.ui.fragments.mailbox.plates.parentModerate;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate of a child's mail waiting for a parent's check, while the feature is on. The mail
 * data of this app carries no moderation mark, so no mail calls for it yet.
 */
public class ParentModeratePlateViewDelegate extends AbstractPlateDelegate {

    /** The mail shown. */
    public interface ParentModeratePlateOwner extends PlateOwner {
    }

    private final boolean enabled;

    public ParentModeratePlateViewDelegate(Activity activity, PlateViewOwner viewOwner, ParentModeratePlateOwner owner,
                                           boolean enabled) {
        super(owner, viewOwner, activity);
        this.enabled = enabled;
    }

    @Override
    protected boolean isWanted() {
        return false;
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(com.my.mail.R.string.plate_parent_moderate_title);
        text.setText(com.my.mail.R.string.plate_parent_moderate_text);
    }
}
