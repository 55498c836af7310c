/*
 * Callbacks that the activity gives BaseViewImpl, which forwards vital permission requests and
 * folder changes to them. BaseViewImpl passes a null folder after it falls back to the inbox.
 */
package ru.pelraro.ui.base;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.Permission;

/**
 * The activity as its access view needs it to resolve refused accesses.
 */
public interface BaseErrorResolver {

    void showVitalPermissions(List<Permission> permissions);

    void onFolderChanged(@Nullable MailBoxFolder newFolder);

    int getOrientation();
}
