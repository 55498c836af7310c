/*
 * Database command that turns a comma-separated sender string into email addresses and reads the
 * account's filters whose address is one of them. Parsing happens in request before any query. If
 * no sender yields an email, the database is not touched and an empty list is returned.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.logic.content.ParsedAddress;

/**
 * Reads the notification filters of an account that mute any of the given senders (addresses
 * separated by commas).
 */
public class LoadLocalNotificationFiltersDbCmd extends DatabaseCommandBase<LoadLocalNotificationFiltersDbCmd.Params, LocalNotificationFilter, Integer> {

    public LoadLocalNotificationFiltersDbCmd(Context context, Params params) {
        super(context, LocalNotificationFilter.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> request(Dao<LocalNotificationFilter, Integer> dao) throws SQLException {
        List<String> addresses = new ArrayList<>();
        // Each part is trimmed before parsing; e.g. "a@x, b@y" splits into "a@x" and " b@y", and
        // the second is trimmed to "b@y".
        for (String sender : getParams().getSenders().split(",")) {
            String email = new ParsedAddress(sender.trim()).getEmail();
            // Parts whose parsed email is null or empty are dropped.
            if (email != null && !email.isEmpty()) {
                addresses.add(email);
            }
        }
        if (addresses.isEmpty()) {
            // Returning here means no query is built with an empty in list.
            return new AsyncDbHandler.CommonResponse<>(new ArrayList<LocalNotificationFilter>());
        }
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq(LocalNotificationFilter.COL_NAME_ACCOUNT, getParams().getAccount())
                .and().in(LocalNotificationFilter.COL_NAME_ADDRESS, addresses)
                .query());
    }

    public static class Params {
        private final String account;
        private final String senders;

        public Params(String account, String senders) {
            this.account = account;
            this.senders = senders;
        }

        public String getAccount() {
            return account;
        }

        /**
         * One string of comma-separated addresses; it is split in request.
         */
        public String getSenders() {
            return senders;
        }
    }
}
