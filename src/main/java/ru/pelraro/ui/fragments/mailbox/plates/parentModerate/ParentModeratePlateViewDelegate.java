/*
 * Shows an informational plate for mail content marked as awaiting a parent's check, but only when
 * the enabled flag given at construction is true. The flag is fixed for the delegate's life, so a
 * change to the feature needs a new delegate. bind sets only the title and text and gives the
 * action button no action.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate of a child's mail waiting for a parent's check (its content carries the mark), while
 * the feature is on.
 */
public class ParentModeratePlateViewDelegate extends AbstractPlateDelegate {

    /** The mail shown. */
    public interface ParentModeratePlateOwner extends PlateOwner {
        MailMessageContent getMessageContent();
    }

    private final boolean enabled;
    private final ParentModeratePlateOwner moderateOwner;

    public ParentModeratePlateViewDelegate(Activity activity, PlateViewOwner viewOwner, ParentModeratePlateOwner owner,
                                           boolean enabled) {
        super(owner, viewOwner, activity);
        this.enabled = enabled;
        this.moderateOwner = owner;
    }

    @Override
    protected boolean isWanted() {
        MailMessageContent content = moderateOwner.getMessageContent();
        // A null content keeps the plate away.
        return enabled && content != null && content.isParentModerate();
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_parent_moderate_title);
        text.setText(R.string.plate_parent_moderate_text);
    }
}
