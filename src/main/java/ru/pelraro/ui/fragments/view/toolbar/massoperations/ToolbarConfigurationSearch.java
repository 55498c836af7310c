/*
 * Decides which mass-operation buttons the search toolbar shows. It is a mutable builder: both
 * with methods return the same object. isButtonShown reads the two flags.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import com.my.mail.R;

import ru.pelraro.config.Configuration;

/**
 * The buttons of the search results' mass operations bar: out of edit mode "edit" and, when
 * found mails are unread and the meta thread toolbar is on, "mark all read"; in edit mode
 * "select all", "more" and "cancel".
 */
public class ToolbarConfigurationSearch {

    private boolean editMode;
    private boolean markReadShown;

    public ToolbarConfigurationSearch withEditMode(boolean editMode) {
        this.editMode = editMode;
        return this;
    }

    public ToolbarConfigurationSearch withConfiguration(Configuration configuration, boolean hasUnread) {
        // Computed once here, so later changes to the configuration or the unread state need
        // another call to this method.
        this.markReadShown = hasUnread && configuration.isMetaThreadToolbarEnabled();
        return this;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isButtonShown(int id) {
        if (id == R.id.mass_op_edit) {
            return !editMode;
        } else if (id == R.id.mass_op_mark_read) {
            return !editMode && markReadShown;
        }
        // Any other id is hidden in both modes. Out of edit mode, only edit and, when allowed,
        // mark read are shown.
        return editMode && (id == R.id.mass_op_select_all || id == R.id.mass_op_more || id == R.id.mass_op_cancel);
    }
}
