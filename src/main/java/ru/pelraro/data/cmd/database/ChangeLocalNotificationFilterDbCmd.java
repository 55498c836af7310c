/*
 * The filter row for the account and address is looked up first. Muting returns that row with
 * count 0 when it exists, or creates one. Unmuting deletes every row matching the pair.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.LocalNotificationFilter;

/**
 * Mutes an address for an account by storing a notification filter for it, or unmutes it by
 * deleting the filter.
 */
public class ChangeLocalNotificationFilterDbCmd extends DatabaseCommandBase<ChangeLocalNotificationFilterDbCmd.Params, LocalNotificationFilter, Integer> {

    public ChangeLocalNotificationFilterDbCmd(Context context, Params params) {
        super(context, LocalNotificationFilter.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> request(Dao<LocalNotificationFilter, Integer> dao) throws SQLException {
        // queryForFirst gives the first matching row, or null when there is none.
        LocalNotificationFilter stored = dao.queryBuilder().where()
                .eq(LocalNotificationFilter.COL_NAME_ACCOUNT, getParams().getAccount())
                .and().eq(LocalNotificationFilter.COL_NAME_ADDRESS, getParams().getAddress())
                .queryForFirst();
        if (getParams().isMute()) {
            if (stored != null) {
                // Count 0 tells the caller that nothing was written; the item is the row already
                // stored.
                return new AsyncDbHandler.CommonResponse<>(stored, 0);
            }
            LocalNotificationFilter filter = new LocalNotificationFilter(getParams().getAccount(), getParams().getAddress());
            // The new filter is the item, and the count is what dao.create reports as written.
            return new AsyncDbHandler.CommonResponse<>(filter, dao.create(filter));
        }
        // Every row for the pair is deleted, so duplicates go too. The count is the number
        // deleted, which is 0 when the address was not muted.
        DeleteBuilder<LocalNotificationFilter, Integer> delete = dao.deleteBuilder();
        delete.where().eq(LocalNotificationFilter.COL_NAME_ACCOUNT, getParams().getAccount())
                .and().eq(LocalNotificationFilter.COL_NAME_ADDRESS, getParams().getAddress());
        return new AsyncDbHandler.CommonResponse<>(delete.delete());
    }

    /**
     * The account and address of the filter, and whether to mute (true) or unmute (false).
     */
    public static class Params {
        private final String account;
        private final String address;
        private final boolean mute;

        public Params(String account, String address, boolean mute) {
            this.account = account;
            this.address = address;
            this.mute = mute;
        }

        public String getAccount() {
            return account;
        }

        public String getAddress() {
            return address;
        }

        public boolean isMute() {
            return mute;
        }
    }
}
