/*
 * Carries the reference-table flag fixed at construction. getReferenceRepo returns null while the
 * flag is off, and otherwise the ORMLite DAO of MailEntityReference from the content provider's
 * database helper.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.logic.content.MailEntityReference;

/**
 * Gives the repository of mail entity references while the reference table is in use.
 */
public class ReferenceRepoFactory {

    private final Context context;
    private final boolean referenceTableUsed;

    public ReferenceRepoFactory(Context context, boolean referenceTableUsed) {
        this.context = context;
        this.referenceTableUsed = referenceTableUsed;
    }

    /**
     * The references' DAO, or null while the reference table is not in use.
     */
    @Nullable
    public Dao<MailEntityReference, Integer> getReferenceRepo() throws SQLException {
        if (!referenceTableUsed) {
            return null;
        }
        // A SQLException from creating the DAO goes to the caller, and callers must also handle
        // the null returned above.
        return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(MailEntityReference.class);
    }
}
