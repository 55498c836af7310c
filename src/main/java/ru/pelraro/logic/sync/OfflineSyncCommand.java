/*
 * Gets the sync command for the folder named in the extras from the shared SyncCommandBuilder,
 * runs it on the given selector, and converts its outcome into a CommandStatus. Without a
 * logged-in profile the command returns ERROR at once. Interruption or failure of the inner
 * command becomes ERROR carrying the exception.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The background sync of the current account: syncs the folder its extras name
 * ("sync_folder_extra") and ends with the sync's status.
 */
public class OfflineSyncCommand extends Command<Bundle, CommandStatus<?>> {

    public static final int PAGE_SIZE = 60;

    private final Context context;

    public OfflineSyncCommand(Context context, Bundle extras) {
        super(extras);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        DataManager dataManager = ((MailApplication) context.getApplicationContext()).getDataManager();
        MailboxContext mailboxContext = dataManager.getMailboxContext();
        if (mailboxContext.getProfile() == null) {
            return new CommandStatus.ERROR<>();
        }
        // A missing extra gives folder 0.
        long folderId = getParams().getLong("sync_folder_extra", 0L);
        LoadMailsParams<Long> params = new LoadMailsParams<>(mailboxContext, dataManager, folderId, 0, PAGE_SIZE);
        try {
            // getOrThrow waits for the inner sync to finish, so this command ends only after it.
            Object result = SyncCommandBuilder.getInstance(context).buildSync(params).execute(executorSelector).getOrThrow();
            // A result that is already a status passes through unchanged; any other value,
            // including null, is wrapped in OK.
            return result instanceof CommandStatus ? (CommandStatus<?>) result : new CommandStatus.OK<>(result);
        } catch (InterruptedException | ExecutionException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }
}
