/*
 * Runs in two phases. First, onExecute calls addPrefetchCommands, which subclasses override to
 * query the database and queue child commands through addBodies or addAttachments. Then the group
 * executes those children. Each child result passes through onExecuteCommand, which acts only on
 * successes: loaded bodies trigger Glide thumbnail preloads, and finished attachment downloads
 * have their file paths written back to the attachment rows. The glideParamsProvider field links
 * the two phases, being set while bodies are queued and read while results are handled. All
 * selections are scoped to the profile's login.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;

import org.json.JSONException;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * A prefetch: the commands that load ahead, in the background, what the user is likely to open.
 * Subclasses pick the mails when it runs (from what the earlier steps stored) and add the loads:
 * bodies (with their attachment thumbnails through Glide) and attachments (into the prefetch
 * directory of the mail, whose path is then stored on the attachment).
 */
public class OrdinaryPrefetch extends CommandGroup {

    private static final Log LOG = Log.getLog(OrdinaryPrefetch.class);
    /**
     * Caps the mails taken from a folder; subclasses also use it for header syncs.
     */
    static final int MAILS_LIMIT = 20;

    private final Context context;
    private final MailboxContext mailboxContext;
    /**
     * Stays null until addBodies runs, which keeps thumbnail preloads off for prefetches that
     * queue no bodies.
     */
    private GlideParamsProvider glideParamsProvider;

    public OrdinaryPrefetch(Context context, MailboxContext mailboxContext) {
        this.context = context;
        this.mailboxContext = mailboxContext;
    }

    public Context getContext() {
        return context;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    String getLogin() {
        return mailboxContext.getProfile().getLogin();
    }

    // Stops the loads not started yet; the prefetcher has dropped this prefetch.
    public void release() {
        cancel();
    }

    /**
     * The default adds nothing, for prefetches that queue their commands in the constructor.
     */
    void addPrefetchCommands() throws SQLException {
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        try {
            addPrefetchCommands();
        } catch (SQLException e) {
            LOG.e("Prefetch select failed", e);
            return new CommandStatus.ERROR<>(e);
        }
        return super.onExecute(executorSelector);
    }

    <T> Dao<T, Integer> getDao(Class<T> clazz) throws SQLException {
        return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(clazz);
    }

    // The newest mails of the folder.
    List<String> selectFolderMailIds(long folderId) throws SQLException {
        List<String> ids = new ArrayList<>();
        for (MailMessage message : getDao(MailMessage.class).queryBuilder().orderBy("date", false).limit((long) MAILS_LIMIT)
                .where().eq("account", getLogin()).and().eq("mFolder", folderId).query()) {
            ids.add(message.getId());
        }
        return ids;
    }

    // The threads of the folder's newest mails.
    List<String> selectFolderThreadIds(long folderId) throws SQLException {
        List<String> ids = new ArrayList<>();
        // The limit applies to mails, not threads: 20 newest mails spread over 5 threads give 5
        // ids. The list keeps each thread in the order it first appears, newest first, and mails
        // with no thread are skipped.
        for (MailMessage message : getDao(MailMessage.class).queryBuilder().orderBy("date", false).limit((long) MAILS_LIMIT)
                .where().eq("account", getLogin()).and().eq("mFolder", folderId).and().isNotNull("mail_thread_id").query()) {
            if (!ids.contains(message.getMailThreadId())) {
                ids.add(message.getMailThreadId());
            }
        }
        return ids;
    }

    List<String> selectThreadMailIds(Collection<String> threadIds) throws SQLException {
        List<String> ids = new ArrayList<>();
        // Returns early on an empty collection so no query with an empty in() is built.
        if (threadIds.isEmpty()) {
            return ids;
        }
        // There is no folder filter and no limit: every stored mail of the listed threads in the
        // account is taken, newest first.
        for (MailMessage message : getDao(MailMessage.class).queryBuilder().orderBy("date", false)
                .where().eq("account", getLogin()).and().in("mail_thread_id", threadIds).query()) {
            ids.add(message.getId());
        }
        return ids;
    }

    MailMessageContent selectContent(String mailId) throws SQLException {
        // Gives the first matching row, or null when the mail's content is not stored.
        return getDao(MailMessageContent.class).queryBuilder().where().eq("account", getLogin()).and().eq("_id", mailId).queryForFirst();
    }

    // A body already stored is read from the database, the others from the server.
    void addBodies(List<String> mailIds, GlideParamsProvider glideParamsProvider) {
        // Storing the provider here is what later enables preloadThumbnails for the results of
        // these commands.
        this.glideParamsProvider = glideParamsProvider;
        for (String mailId : mailIds) {
            addCommand(new GetMailMessageCmd(context, mailboxContext,
                    new GetMailMessageCmd.Params(mailId, getLogin(), SelectMailContent.ContentType.HTML), RequestInitiator.BACKGROUND));
        }
    }

    // Only the stored mails' attachments that are stable and not fetched yet are loaded.
    void addAttachments(List<String> mailIds) throws SQLException {
        File root = context.getExternalFilesDir(null);
        for (String mailId : mailIds) {
            MailMessageContent content = selectContent(mailId);
            // A null external files dir skips every mail; a mail without stored content or without
            // a sender is skipped alone.
            if (root == null || content == null || content.getFrom() == null) {
                continue;
            }
            List<Attach> attaches = new ArrayList<>();
            for (Attach attach : content.getAttachList()) {
                // Keeps attachments that are not unstable and have either no prefetch path or one
                // whose file is gone, so a deleted file is fetched again.
                if (!attach.isUnstableData() && (attach.getPrefetchPath() == null || !new File(attach.getPrefetchPath()).exists())) {
                    attaches.add(attach);
                }
            }
            // The files go to <external files>/attachments/<login>/<sender>/<mail id>, with the
            // sender turned into a single safe segment.
            File directory = new File(new File(new File(new File(root, "attachments"), getLogin()), safeSegment(content.getFrom())), mailId);
            // The directory is created only when there is something to download; if mkdirs fails,
            // the mail is skipped.
            if (!attaches.isEmpty() && (directory.isDirectory() || directory.mkdirs())) {
                // A copy of the list is passed, and storePrefetchPaths later reads it back from
                // the command's params.
                addCommand(new AttachesDownloadCmd(context, mailboxContext, new ArrayList<>(attaches), content.getFrom(), mailId,
                        Uri.fromFile(directory), null));
            }
        }
    }

    // A single directory name that cannot leave its parent directory.
    private static String safeSegment(String name) {
        // For example, "a/b" becomes "a_b" and ".." becomes "_", so the name stays one level below
        // its parent.
        String segment = name.replace('/', '_').replace('\\', '_');
        return segment.equals(".") || segment.equals("..") ? "_" : segment;
    }

    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        R result = super.onExecuteCommand(command, executorSelector);
        // Failures and non-OK results pass through untouched; only successes get extra work.
        if (!(result instanceof CommandStatus.OK)) {
            return result;
        }
        Object data = ((CommandStatus<?>) result).getData();
        // Thumbnails are preloaded only when addBodies supplied a provider and the body came back
        // as content.
        if (command instanceof GetMailMessageCmd && data instanceof MailMessageContent && glideParamsProvider != null) {
            preloadThumbnails((MailMessageContent) data);
        } else if (command instanceof AttachesDownloadCmd && data instanceof Map) {
            storePrefetchPaths(((AttachesDownloadCmd) command).getParams(), (Map<?, ?>) data);
        }
        return result;
    }

    private void preloadThumbnails(MailMessageContent content) {
        int width = glideParamsProvider.getThumbnailWidth();
        int height = glideParamsProvider.getThumbnailHeight();
        for (Attach attach : content.getAttachList()) {
            if (attach.needShowThumbnail()) {
                // Glide's preload fetches each thumbnail into its cache at the provider's size
                // without a target view.
                glideParamsProvider.getRequestManager().load(attach.getThumbnailUrl(context, width, height))
                        .apply(glideParamsProvider.getRequestOptions()).preload(width, height);
            }
        }
    }

    private void storePrefetchPaths(Collection<?> attaches, Map<?, ?> files) {
        try {
            Dao<Attach, Integer> dao = getDao(Attach.class);
            for (Object item : attaches) {
                Attach attach = (Attach) item;
                // Downloaded files are looked up by the attachment's full name; an attachment with
                // no entry keeps its old path.
                Object path = files.get(attach.getFullName());
                if (path != null) {
                    attach.setPrefetchPath(path.toString());
                    dao.update(attach);
                }
            }
        } catch (SQLException e) {
            // A database failure is only logged, and the download result is still returned as OK.
            LOG.e("Storing prefetched attachments failed", e);
        }
    }
}
