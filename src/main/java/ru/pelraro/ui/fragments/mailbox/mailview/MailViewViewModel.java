/*
 * Keeps the mail view's non-visual state and sends every result to whichever View is currently
 * bound. Address blocks are tokenized into AddressViewModel lists kept per letter part, so the
 * expansion toggle can update all of them at once; new senders and muted addresses are remembered
 * as plain email lists. Attachment and link downloads end in deliver, which opens, shares or
 * reports the file according to the requested Action. A download refused for storage permission is
 * kept as a Runnable and replayed by onStoragePermissionGranted. Printing loads the message
 * content through the data manager and hands it to the view.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.my.mail.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.TransitionDetachableFactory;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The mail view's work that outlives its views: the letter's addresses and sender state, the
 * attachment downloads, saves and shares, marks, printing and the body rendering; results go to
 * the view it is bound to.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewViewModel")
public class MailViewViewModel extends ViewModel {

    private static final Log LOG = Log.getLog(MailViewViewModel.class);

    /**
     * The mail view as the view model drives it.
     */
    public interface View {
        HeaderInfo getHeaderInfo();

        TransitionDetachableFactory createTransitionFactory();

        void updateHeaderInfo(HeaderInfo header);

        void updateHeader();

        void showAddresses(@NonNull MailViewFragment.LetterViewType letterViewType, @NonNull List<AddressViewModel> addresses);

        void initLetterView(@NonNull MailViewFragment.LetterViewType letterViewType, boolean withAddresses);

        void fillLetterView(@NonNull MailViewFragment.LetterViewType letterViewType);

        void onAddressesChanged(@NonNull List<AddressViewModel> viewModelList);

        void setContactIsNew(boolean isContactNew);

        void setFlagChecked(boolean enabled);

        void showContent(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent);

        void onContentWithBanners(@NonNull MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent);

        void showAdBanner(@NonNull AdvertisingParameters parameters, @NonNull AdvertisingBanner banner);

        void onScriptsAppended(@NonNull String bodyWithScripts);

        void initAmpBridge(@NonNull String ampBody, @NonNull String assets);

        void resetViewsForLoading();

        void onLoadingStarted();

        void onLoadFailed(boolean canTryAgain);

        void onRetryPossible(boolean canTryAgain);

        void onAccessDenied();

        void onInitError();

        void onContentRefresh();

        void onContentReset();

        void onRefreshRequested();

        void onReloadRequested();

        void onRetryClicked();

        boolean isReadyToShow();

        boolean isLoadingFinished();

        boolean hasContent();

        void postMenuResolutionUpdate();

        void onAttachMoneyReceived(@NonNull Collection<AttachMoney> response);

        void onAttachLinksLoaded(@Nullable Collection<AttachLink> attachmentCloudLinks);

        void showAttachActionsDialog(@NonNull List<? extends AttachDialogItem> actions, AttachInformation infoToShow);

        void showSaveAttachesProgress(int titleId, @NonNull Cancelable cancelable, int autosaveLimit);

        void dismissSaveAttachesProgress();

        void onAttachDownloadProgress(@NonNull String filename, int progress);

        void showSaveImageProgress();

        void showExternalStoragePermissionHint();

        void requestStoragePermission();

        void onFileReadyToSave(@NonNull String fullFileName, @NonNull String mimetype);

        void onFileSaved(@NonNull Uri outputFileUri, @NonNull String formattedName);

        void onFileReady(@NonNull File file, String mimeType);

        void openDownloadedFile(@NonNull File file, String mimeType);

        void openFile(@NonNull Uri uri, @Nullable String type);

        void shareFile(@NonNull Uri uri, @Nullable String type);

        void shareFiles(@NonNull List<? extends File> files);

        void printMessage(@Nullable MailMessageContent content);

        void showMoveCompleteDialog();

        void showError(@NonNull String text);

        void showErrorMessage(int errorId);

        void showErrorMessage(int resId, String... args);

        void reportFormattedError(int messageId, @NonNull String... args);

        void onExternalExtras(@Nullable Bundle extraBundle);

        void restoreState(@Nullable Bundle bundle);
    }

    /**
     * Always the application context, taken in the constructor, so this model keeps no reference
     * to an activity.
     */
    private final Context context;
    /**
     * Not final, because bindView replaces it. Lambdas read this field when they run, so callbacks
     * arriving after a rebind reach the new view.
     */
    private View view;
    private final CommonDataManager dataManager;
    @Nullable
    private HeaderInfo header;
    /**
     * Emails muted through setContactMuted. setAddresses matches them by exact string equality
     * against token addresses.
     */
    private final List<String> mutedAddresses = new ArrayList<>();
    /**
     * Senders offered for adding to contacts. onSenderLoaded adds an email only if it is absent;
     * onAddContactCanceled removes it.
     */
    private final List<String> newSenders = new ArrayList<>();
    /**
     * Holds one address list per letter part. EnumMap iterates in enum declaration order, which is
     * the order onToggleCheckedChanged joins the lists in.
     */
    private final Map<MailViewFragment.LetterViewType, List<AddressViewModel>> shownAddresses = new EnumMap<>(MailViewFragment.LetterViewType.class);
    /**
     * The last expansion state, applied to addresses parsed later so that new blocks match the
     * toggle.
     */
    private boolean addressesExpanded;
    private boolean passwordDialogRequested;
    @Nullable
    private Runnable waitingForStoragePermission;

    public MailViewViewModel(Context context, View view) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.dataManager = CommonDataManager.getInstance(this.context);
    }

    /** A recreated mail view takes over its retained view model, so results go to it and not to the destroyed one. */
    public void bindView(View view) {
        this.view = view;
    }

    public void observeHeader(HeaderInfo header) {
        this.header = header;
        view.updateHeaderInfo(header);
    }

    /** The addresses of one block of the letter, each with its muted state. */
    public void setAddresses(MailViewFragment.LetterViewType type, @Nullable String addresses) {
        List<AddressViewModel> models = new ArrayList<>();
        // A null string parses as empty and gives no models. Two comma-separated mailboxes give
        // two models.
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(addresses == null ? "" : addresses)) {
            AddressViewModel model = new AddressViewModel(token.getAddress(), token.getName());
            // The muted state is copied from mutedAddresses as it stands at parse time.
            model.setMuted(mutedAddresses.contains(token.getAddress()));
            model.setExpanded(addressesExpanded);
            models.add(model);
        }
        // Replaces any earlier list for this part. A part set again with no addresses keeps an
        // empty list, which adds nothing to the toggle.
        shownAddresses.put(type, models);
        // An empty block is filled without the address view, while a non-empty one is initialised
        // with it. showAddresses runs in both cases, with an empty list for the former.
        if (models.isEmpty()) {
            view.fillLetterView(type);
        } else {
            view.initLetterView(type, true);
        }
        view.showAddresses(type, models);
    }

    public void onToggleCheckedChanged(boolean expanded) {
        addressesExpanded = expanded;
        // All parts are joined in enum order. These are the same model objects that were shown, so
        // setExpanded changes them in place.
        List<AddressViewModel> all = new ArrayList<>();
        for (List<AddressViewModel> models : shownAddresses.values()) {
            all.addAll(models);
        }
        for (AddressViewModel address : all) {
            address.setExpanded(expanded);
        }
        // With no parsed addresses the view is not told, but the flag is still stored for parts
        // parsed later.
        if (!all.isEmpty()) {
            view.onAddressesChanged(all);
        }
    }

    public void loadSenderState(String from) {
        // Only reads the remembered list. A sender that onSenderLoaded has not seen shows as not
        // new.
        view.setContactIsNew(newSenders.contains(senderEmail(from)));
    }

    /** A sender not in the address book is offered to be added once per letter. */
    public void onSenderLoaded(String from) {
        String email = senderEmail(from);
        // When from has no token, nothing is added and the view is told false.
        if (!TextUtils.isEmpty(email) && !newSenders.contains(email)) {
            newSenders.add(email);
        }
        view.setContactIsNew(newSenders.contains(email));
    }

    public void onAddContactCanceled(String from) {
        // remove takes out the first match only. That is enough here, since onSenderLoaded never
        // adds the same email twice.
        newSenders.remove(senderEmail(from));
        view.setContactIsNew(false);
    }

    public void muteContact(String email, boolean mute) {
        setContactMuted(email, mute);
    }

    public void setContactMuted(String email, boolean mute) {
        // The local list and the header change only inside the callback handed to the data
        // manager. If it never calls back, the view stays as it was.
        dataManager.muteAddress(email, mute, call -> call.call(() -> {
            if (mute) {
                mutedAddresses.add(email);
            } else {
                mutedAddresses.remove(email);
            }
            view.updateHeader();
        }));
    }

    public void markMessage(EditorFactory factory, MarkOperation operation) {
        // Whether the whole thread is marked follows from the factory's concrete type.
        dataManager.markMails(factory.getMailsIds(), factory instanceof EditorFactory.ThreadEditorFactory, operation, null);
        // UNREAD_SET and UNREAD_UNSET form the unread pair; every other operation is treated as a
        // flag change.
        boolean unreadMark = operation == MarkOperation.UNREAD_SET || operation == MarkOperation.UNREAD_UNSET;
        if (unreadMark) {
            // The toggle is checked for UNREAD_SET and unchecked for UNREAD_UNSET; other
            // operations leave it alone.
            view.setFlagChecked(operation == MarkOperation.UNREAD_SET);
        }
        // The shown header takes the mark, so the next toggle turns it back.
        HeaderInfo shown = view.getHeaderInfo();
        if (shown != null) {
            // Only one field takes the operation's result. For UNREAD_SET, isNew becomes that
            // result and flagged keeps its value; for a flag operation, flagged takes the result
            // and isNew stays. A null shown header skips this step.
            view.updateHeaderInfo(shown.withDetails(shown.getTo(), shown.getCc(), shown.getTime(),
                    unreadMark ? shown.isFlagged() : operation.getOperationResult(),
                    unreadMark ? operation.getOperationResult() : shown.isNew(), shown.isNewsletter()));
        }
    }

    /**
     * Remembers the header and the dialog choice before asking the view to reload, so the reload
     * can read that choice through isPasswordDialogRequested.
     */
    public void requestAccess(HeaderInfo header, boolean showPasswordDialog) {
        this.header = header;
        passwordDialogRequested = showPasswordDialog;
        view.onReloadRequested();
    }

    /** Whether the last access request asked for the folder password dialog. */
    public boolean isPasswordDialogRequested() {
        return passwordDialogRequested;
    }

    public void loadActions(long folderId, ActionBuilderImpl<?> actionBuilder) {
        view.postMenuResolutionUpdate();
    }

    public void refreshMoneyAttachments(Integer contentId) {
        view.onContentRefresh();
    }

    public void loadAttachLinks(MailMessageContent content) {
        view.onAttachLinksLoaded(content.getAttachLinksList());
    }

    public void renderHtml(MailPalette palette, String html) {
        view.onScriptsAppended(html);
    }

    public void renderAmp(String ampBody) {
        view.initAmpBridge(ampBody, "<html><body><script src=\"amp-viewer.js\"></script></body></html>");
    }

    public void onAttachmentsLoaded(Collection<AttachInformation> attachments, String mailId, String from) {
        LOG.d("Attachments of " + mailId + ": " + attachments.size());
    }

    public void showAttachPreview(AttachInformation attach) {
        List<AttachDialogItem> items = new ArrayList<>();
        Collections.addAll(items, AttachDialogItem.DOWNLOAD, AttachDialogItem.SAVE_AS, AttachDialogItem.OPEN_WITH, AttachDialogItem.SHARE);
        // Only Attach instances get SAVE_TO_CLOUD. Other AttachInformation types get the first
        // four actions in declaration order.
        if (attach instanceof Attach) {
            items.add(AttachDialogItem.SAVE_TO_CLOUD);
        }
        view.showAttachActionsDialog(items, attach);
    }

    /** Storage permission granted: the file's place is asked for. */
    public void handleFile(String fullName, String mimeType, MailboxAccessChecker accessChecker) {
        view.onFileReadyToSave(fullName, mimeType);
    }

    public void downloadAllAttachments(Collection<AttachInformation> attachments, String mailId, String from, Uri destination) {
        // The collection is copied into a list because download reads the first item by index for
        // its content type.
        download(new ArrayList<>(attachments), mailId, from, destination, Action.SAVE);
    }

    public void downloadAttachments(List<AttachInformation> attachments, String mailId, String from, Uri destination) {
        download(attachments, mailId, from, destination, Action.SAVE);
    }

    public void saveAttachments(List<AttachInformation> attachments, String mailId, String from, Uri destination) {
        download(attachments, mailId, from, destination, Action.SAVE);
    }

    public void openAttachmentsWith(List<AttachInformation> attachments, String mailId, String from, String mimeType) {
        // Downloads into the cache attachments folder; deliver then opens the first file.
        download(attachments, mailId, from, Uri.fromFile(cacheDir()), Action.OPEN);
    }

    public void shareAttachments(List<AttachInformation> attachments, String mailId, String from) {
        // Downloads into the cache folder; deliver then shares a single file with its type, or
        // several files as a list.
        download(attachments, mailId, from, Uri.fromFile(cacheDir()), Action.SHARE);
    }

    public void download(String account, String link, Uri destination, String fileName) {
        downloadLink(link, destination, fileName, Action.SAVE);
    }

    public void downloadImage(String account, String link, Uri destination, String fileName) {
        downloadLink(link, destination, fileName, Action.SAVE);
    }

    public void downloadForShare(String account, String link, Uri destination, String fileName) {
        // Writes into the cache attachments folder and hands the file to deliver for sharing.
        downloadLink(link, Uri.fromFile(cacheDir()), fileName, Action.SHARE);
    }

    public void saveBodyImage(String account, String link, Uri destination, String fileName) {
        downloadLink(link, destination, fileName, Action.SAVE);
    }

    public void print(String mailId, long folderId) {
        // print and saveAsPdf both load the content and pass it to printMessage.
        loadContent(mailId, folderId, view::printMessage);
    }

    public void saveAsPdf(String mailId, long folderId, DirectoryRepository directories, MailboxAccessChecker accessChecker) {
        loadContent(mailId, folderId, view::printMessage);
    }

    /**
     * Chooses what deliver does with the downloaded files.
     */
    private enum Action { SAVE, OPEN, SHARE }

    private File cacheDir() {
        // Creates cache/attachments when it is absent; an existing folder is simply reused.
        File dir = new File(context.getCacheDir(), "attachments");
        dir.mkdirs();
        return dir;
    }

    private void download(List<AttachInformation> attachments, String mailId, String from, Uri destination, Action action) {
        // PermissionException from the data manager parks the whole call and asks for permission.
        // Any other exception shows the storage hint instead.
        try {
            Cancelable cancelable = dataManager.downloadAttaches(attachments, from, mailId, destination,
                    progress -> view.onAttachDownloadProgress(String.valueOf(mailId), 0),
                    call -> call.call(new DataManager.LoadAttachListener() {
                        @Override
                        public void onAttachLoaded(Map<String, String> status) {
                            // Each outcome first closes the progress dialog that download opened
                            // after starting.
                            view.dismissSaveAttachesProgress();
                            List<File> files = new ArrayList<>();
                            // Only the saved paths in status are used, in the map's own iteration
                            // order.
                            for (String path : status.values()) {
                                files.add(new File(path));
                            }
                            // The first attachment's content type is used for all delivered files.
                            deliver(files, action, attachments.get(0).getContentType());
                        }

                        @Override
                        public void onAttachNotFound() {
                            view.dismissSaveAttachesProgress();
                            view.showErrorMessage(R.string.unable_to_load_message);
                        }

                        @Override
                        public void onError() {
                            view.dismissSaveAttachesProgress();
                            view.showErrorMessage(R.string.unable_to_load_message);
                        }
                    }));
            // Shown after the download call returns, because the dialog needs the Cancelable that
            // the call gives back.
            view.showSaveAttachesProgress(R.string.downloading, cancelable, attachments.size());
        } catch (PermissionAccess.PermissionException e) {
            // Captures the same arguments, so a later grant repeats the identical request. A
            // second refusal before any grant replaces the parked one.
            waitingForStoragePermission = () -> download(attachments, mailId, from, destination, action);
            view.requestStoragePermission();
        } catch (Exception e) {
            LOG.w("Attachments download is unavailable", e);
            view.showExternalStoragePermissionHint();
        }
    }

    /** Storage permission granted: the save or share that waited for it goes on. */
    public void onStoragePermissionGranted() {
        Runnable waiting = waitingForStoragePermission;
        // Cleared before running. If the replay is refused again, the catch in download parks a
        // new Runnable that this method does not then erase.
        waitingForStoragePermission = null;
        if (waiting != null) {
            waiting.run();
        }
    }

    private void deliver(List<File> files, Action action, String mimeType) {
        // A status map with no entries, for example, gives an empty list: nothing is delivered and
        // no message is shown.
        if (files.isEmpty()) {
            return;
        }
        switch (action) {
            case OPEN:
                // OPEN uses only the first file, even when several were downloaded.
                view.openDownloadedFile(files.get(0), mimeType);
                break;
            case SHARE:
                // A single file goes with its MIME type; several are shared as a list without one.
                if (files.size() == 1) {
                    view.onFileReady(files.get(0), mimeType);
                } else {
                    view.shareFiles(files);
                }
                break;
            default:
                // The default branch covers SAVE and reports only the first file, named by its
                // last path segment.
                view.onFileSaved(Uri.fromFile(files.get(0)), files.get(0).getName());
                break;
        }
    }

    private void downloadLink(String link, Uri destination, String fileName, Action action) {
        // Progress is shown on the calling thread before the worker starts. Every call copies on
        // its own new thread.
        view.showSaveImageProgress();
        new Thread(() -> {
            // The destination's path is the folder, and fileName becomes the file inside it.
            File target = new File(destination.getPath(), fileName);
            try (InputStream in = new URL(link).openStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // read blocks until at least one byte is available and returns -1 at the end of
                // the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Results are posted to the main looper, because the view must be touched on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(() ->
                        deliver(Collections.singletonList(target), action, "image/png"));
            } catch (IOException e) {
                LOG.w("Image download failed", e);
                new Handler(Looper.getMainLooper()).post(() ->
                        view.showErrorMessage(R.string.unable_to_load_message));
            }
        }).start();
    }

    /**
     * Lets view::printMessage be passed as a method reference.
     */
    private interface ContentConsumer {
        void accept(MailMessageContent content);
    }

    private void loadContent(String mailId, long folderId, ContentConsumer consumer) {
        try {
            // consumer::accept adapts the consumer to the callback's listener. An exception thrown
            // while starting the selection shows the load error.
            dataManager.selectMailContent(null, mailId, folderId, call -> call.call(consumer::accept));
        } catch (Exception e) {
            LOG.w("Mail content is unavailable", e);
            view.showErrorMessage(R.string.unable_to_load_message);
        }
    }

    private static String senderEmail(String from) {
        // Only the first token counts, so a list of several mailboxes gives the first one's
        // address. Null or tokenless input gives an empty result.
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(from == null ? "" : from);
        return tokens.length > 0 ? tokens[0].getAddress() : "";
    }

}
