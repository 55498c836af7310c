/*
 * All three static factories return DefaultSyncCommandBuilder's instance for the context. The
 * instance methods put newly made commands into a CommandGroup in a fixed order, all sharing this
 * context and the params' mailbox context. createSyncCommand is the raw-typed route to buildSync.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Builds the commands that sync a folder with the server: the changes made on the device go out
 * first, then the account's folders (their counts) and the folder's mails come in. A restricted sync
 * only brings the mails in.
 */
public class SyncCommandBuilder {

    private final Context context;

    protected SyncCommandBuilder(Context context) {
        this.context = context;
    }

    public static SyncCommandBuilder getInstance(Context context) {
        return DefaultSyncCommandBuilder.getInstance(context);
    }

    /**
     * from and create do nothing but call getInstance.
     */
    public static SyncCommandBuilder from(Context context) {
        return getInstance(context);
    }

    public static SyncCommandBuilder create(Context context) {
        return getInstance(context);
    }

    protected Context getContext() {
        return context;
    }

    public SyncLocalChangesCommand buildSyncLocalChanges(MailboxContext mailboxContext) {
        return new SyncLocalChangesCommand(context, mailboxContext);
    }

    public CommandGroup buildSync(LoadMailsParams<Long> params) {
        CommandGroup group = new CommandGroup();
        group.addCommand(buildSyncLocalChanges(params.getMailboxContext()));
        // The folders loader and the mails command get the same mailbox context from the params,
        // so they work on the same account as the local-changes command.
        group.addCommand(new FoldersLoader(context, params.getMailboxContext()));
        group.addCommand(new SyncFolderMailsCmd(context, params));
        return group;
    }

    public CommandGroup buildRestrictedSync(LoadMailsParams<Long> params) {
        CommandGroup group = new CommandGroup();
        // Only the mails command is added: no local changes go out and the folder list is not
        // reloaded.
        group.addCommand(new SyncFolderMailsCmd(context, params));
        return group;
    }

    @SuppressWarnings("unchecked")
    public CommandGroup createSyncCommand(LoadMailsParams params) {
        // The cast is unchecked, so the params must carry a folder id as their container id;
        // SyncFolderMailsCmd reads it as a long.
        return buildSync((LoadMailsParams<Long>) params);
    }
}
