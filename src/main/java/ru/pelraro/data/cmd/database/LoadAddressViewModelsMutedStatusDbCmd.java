/*
 * Command run on the DATABASE executor that reads the account's notification filters and gathers
 * their addresses into a set. It then sets each given view model's muted flag by exact email
 * membership in that set. The same view model objects are changed and returned in their input
 * order. A SQLException is logged and answered with a response built from the exception instead of
 * items.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.log.Log;

/**
 * Marks each of the given addresses muted when the account has a notification filter for its
 * email; the response's items are the addresses.
 */
public class LoadAddressViewModelsMutedStatusDbCmd extends Command<LoadAddressViewModelsMutedStatusDbCmd.Params, AsyncDbHandler.CommonResponse<AddressViewModel, Integer>> {

    private static final Log LOG = Log.getLog(LoadAddressViewModelsMutedStatusDbCmd.class);

    private final Context context;

    public LoadAddressViewModelsMutedStatusDbCmd(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected AsyncDbHandler.CommonResponse<AddressViewModel, Integer> onExecute(ExecutorSelector executorSelector) {
        try {
            Dao<LocalNotificationFilter, Integer> dao = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority())
                    .getDao(LocalNotificationFilter.class);
            // Addresses are kept as stored and the lookup is case-sensitive, so a filter for "A@x"
            // does not mute "a@x".
            Set<String> muted = new HashSet<>();
            for (LocalNotificationFilter filter : dao.queryForEq(LocalNotificationFilter.COL_NAME_ACCOUNT, getParams().getAccount())) {
                muted.add(filter.getAddress());
            }
            List<AddressViewModel> addresses = new ArrayList<>();
            // Every address is set, so an earlier muted flag is cleared when no filter matches.
            for (AddressViewModel address : getParams().getAddresses()) {
                address.setMuted(muted.contains(address.getEmail()));
                addresses.add(address);
            }
            return new AsyncDbHandler.CommonResponse<>(addresses);
        } catch (SQLException e) {
            LOG.e("Unable to read notification filters", e);
            // The filter query fails before the second loop, so no view model has been changed at
            // this point.
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Runs on the executor registered under "DATABASE".
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Holds the caller's list itself; the command changes the view models inside it.
     */
    public static class Params {
        private final String account;
        private final List<AddressViewModel> addresses;

        public Params(String account, List<AddressViewModel> addresses) {
            this.account = account;
            this.addresses = addresses;
        }

        public String getAccount() {
            return account;
        }

        public List<AddressViewModel> getAddresses() {
            return addresses;
        }
    }
}
