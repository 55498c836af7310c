/*
 * A completion callback for an account's command. It checks whether the result is the no-auth
 * status and stores the answer in a flag. If a holder exists, it reports the denied access with
 * the freshest profile it can find. isCommandFailed is only meaningful after onCommandCompleted
 * has run, since the flag starts out false.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * Watches a command run for an account: when the server refused the account's session, the
 * holder is told to have the user sign in again, and the command counts as failed.
 */
public class OnAuthorizedCommandCompleted implements OnCommandCompleted {

    private final AccessCallBackHolder holder;
    private final MailboxProfile savedProfile;
    private final DataManager dataManager;
    /**
     * Only a no-auth result sets this flag; every other result leaves it false.
     */
    private boolean commandFailed;

    public OnAuthorizedCommandCompleted(AccessCallBackHolder holder, MailboxProfile savedProfile, DataManager dataManager) {
        this.holder = holder;
        this.savedProfile = savedProfile;
        this.dataManager = dataManager;
    }

    @Override
    public void onCommandCompleted(Command cmd) {
        // The flag is reassigned on every completion, so a reused listener reflects only the last
        // command.
        commandFailed = cmd.getResult() instanceof NetworkCommandStatus.NO_AUTH;
        if (commandFailed && holder != null) {
            // The account as the data manager now has it; the saved one may predate a new sign-in.
            MailboxProfile profile = savedProfile == null ? null : dataManager.getProfile(savedProfile.getLogin());
            // Falls back to the saved profile when the lookup finds nothing. With no saved profile
            // at all, the holder receives null.
            holder.notifyAuthAccessDenied(profile != null ? profile : savedProfile);
        }
    }

    public boolean isCommandFailed() {
        return commandFailed;
    }
}
