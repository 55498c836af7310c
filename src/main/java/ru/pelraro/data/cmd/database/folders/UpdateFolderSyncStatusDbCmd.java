package ru.pelraro.data.cmd.database.folders;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Sets the is_synced flag on the given folders of one account and returns how many rows changed.
 */
public class UpdateFolderSyncStatusDbCmd extends DatabaseCommandBase<UpdateFolderSyncStatusDbCmd.Params, MailBoxFolder, Integer> {


    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(Dao<MailBoxFolder, Integer> mailBoxFolderIntegerDao) throws SQLException {
        // Both the account and the id list must match, so an id from another account is never
        // updated.
        final Where<MailBoxFolder, Integer> where = mailBoxFolderIntegerDao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and().in("_id", getParams().getFolderIds());
        final UpdateBuilder<MailBoxFolder, Integer> updateBuilder = mailBoxFolderIntegerDao.updateBuilder();
        updateBuilder.setWhere(where);
        updateBuilder.updateColumnValue("is_synced", getParams().isSynced());
        return new AsyncDbHandler.CommonResponse<>(updateBuilder.update());
    }

    public UpdateFolderSyncStatusDbCmd(Context context, Params params) {
        super(context, MailBoxFolder.class, params);
    }

    public static class Params {
        private final String account;
        private final List<Long> folderIds;
        private final boolean synced;

        public Params(String account, Collection<Long> folderIds, boolean synced) {
            this.account = account;
            // The ids are copied, so later changes to the caller's collection do not affect this
            // command, equals or hashCode.
            this.folderIds = new ArrayList<>(folderIds);
            this.synced = synced;
        }

        public String getAccount() {
            return account;
        }

        public List<Long> getFolderIds() {
            return folderIds;
        }

        public boolean isSynced() {
            return synced;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return synced == params.synced &&
                    Objects.equals(account, params.account) &&
                    Objects.equals(folderIds, params.folderIds);
        }

        @Override
        public int hashCode() {
            return Objects.hash(account, folderIds, synced);
        }
    }
}
