package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.auth.request.AuthType;
import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadMessageDbCmd;
import ru.pelraro.data.cmd.database.LoadThread;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.DeleteFilter;
import ru.pelraro.data.cmd.server.DeleteFolder;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.logic.auth.ChangeAuthTypeCommand;
import ru.pelraro.logic.cmd.FiltersLoader;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.cmd.GooglePayCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentToUriCommand;
import ru.pelraro.logic.cmd.attachments.SaveAttachmentToDownloads;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.OnAuthorizedCommandCompleted;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.search.InsertMailsDbCommand;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.CommandResultLogEvaluator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

	static final Log log = Log.getLog(DefaultDataManagerImpl.class);

	private final PersonalDataProcessingManager personalDataProcessingManager;

	@Override
	public Cancelable shareApp(final AccessCallBackHolder holder, Command command, final DataManager.Callback<ShareAppListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		// Throws before the command is wrapped and run if the manager is not ready or the account
		// is not authorized.
		getAccessChecker().getChecker().check();
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				if (NetworkCommand.statusOK(cmd.getResult())) {
					callback.handle(listener -> notifySuccess(listener));
				} else {
					callback.handle(new Call<ShareAppListener>() {

						@Override
						public void call(ShareAppListener callee) {
							callee.onError();
						}
					});
				}

			}

			private static void notifySuccess(ShareAppListener listener) {
				listener.onSuccess();
			}
		};
		// The unchecked wrapper is used, so the callback also runs for cancelled commands; those
		// reach the error branch unless the result reads as OK.
		return executeCommandWithCallback(AuthorizedCommandImpl.wrapCommand(getApplicationContext(), MailboxContextUtil.getLogin(getMailboxContext()), MailboxContextUtil.getFolderState(getMailboxContext()), command),
				new OnAuthCommandCompletedWithListenerUnchecked(holder, getMailboxContext().getProfile(), this, completed));
	}

	@Override
	public void getMailMessage(AccessCallBackHolder accessCallBackHolder, final HeaderInfo headerInfo, final DataManager.Callback<GetMailMessageListener> callback, RequestInitiator requestInitiator, SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				// A successful result carries MailMessageContent as its data. Among failures,
				// NO_MSG is told apart from other errors so callers can handle a missing message
				// on its own.
				if ((((GetMailMessageCmd) cmd).statusOK())) {
					final MailMessageContent data = (MailMessageContent) ((CommandStatus.OK) cmd.getResult()).getData();
					callback.handle(new Call<GetMailMessageListener>() {

						@Override
						public void call(GetMailMessageListener callee) {
							callee.onMessageLoaded(data);
						}
					});
				} else {
					if (cmd.getResult() instanceof MailCommandStatus.NO_MSG) {
						callback.handle(new Call<GetMailMessageListener>() {

							@Override
							public void call(GetMailMessageListener callee) {
								callee.onNoMessage();
							}
						});
					} else {

						callback.handle(new Call<GetMailMessageListener>() {

							@Override
							public void call(GetMailMessageListener callee) {
								callee.onError();
							}
						});
					}

				}

			}
		};
		GetMailMessageCmd.Params params = createMailMessageParams(headerInfo,types);
		fetchMailMessage(accessCallBackHolder, headerInfo.getFolderId(), params, completed,requestInitiator);
	}

	@Override
	public Cancelable executeGooglePay(@NonNull String token,
									   @NonNull String merchant,
									   @NonNull String receiver,
									   @NonNull String amount,
									   @NonNull String messageId,
									   @NonNull String mailFrom,
									   @NonNull String mailSubject,
									   @NonNull String mailDate,
									   long transactionId,
									   @Nullable GooglePayListener listener) {
		GooglePayCmd.Params params = new GooglePayCmd.Params(token, merchant,  receiver, amount,  messageId, mailFrom, mailSubject, mailDate,  new AccountInfo(getCurrentLogin(),this));
		// The transaction id is not part of the command params; it goes only to the result
		// notification.
		return executeCommandWithCallback(new GooglePayCmd(getApplicationContext(), params),
				command -> notifyGooglePayResult(listener,transactionId, command));
	}

	@Override
	public void loadFilters(final AccessCallBackHolder accessCallBackHolder, String account, final DataManager.Callback<OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		final MailboxContext mailboxContext =  getMailboxContext(account);
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				callback.handle(new Call<OnCompleteListener>() {

					@Override
					public void call(OnCompleteListener callee) {
						callee.onCompleted();
					}
				});
			}
		};
		executeCommandWithCallback(new FiltersLoader(getApplicationContext(), mailboxContext),
				new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed) {
					@Override
					public void onCommandCompleted(Command mCommand) {
						super.onCommandCompleted(mCommand);
						// Only a finished, non-cancelled load marks the login's filter content URI
						// as changed; observers are not woken after a cancellation.
						if (!mCommand.isCancelled()) {
							DefaultDataManagerImpl.this.notifyResourceChanged(Filter.getContentUri(mailboxContext.getProfile().getLogin()));
						}
					}
				});
	}

	protected void requestFolders(AccessCallBackHolder accessCallBackHolder, final MailboxContext mailboxContext, final MailboxProfile profile) {
		executeCommandWithCallback(new FoldersLoader(getApplicationContext(), mailboxContext),
				new FoldersRequestCompleted(accessCallBackHolder, profile, this));
	}

	@Override
	public boolean isNewsletterCheckboxShown() {
		// The false default means the checkbox counts as not shown until the flag has been stored.
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("was_shown_receive_newslatters_checkbox", false);
	}

	@Override
	public void deleteFolder(AccessCallBackHolder accessCallBackHolder, MailBoxFolder folder, final DataManager.Callback<ChangeFolderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
		MailboxProfile profile = getMailboxProfile(folder.getAccountName());
		BaseMailboxContext mailboxContext = new BaseMailboxContext(profile);
		// The folder id must be on the context before the access check and before the commands
		// read the folder state from it.
		mailboxContext.setFolderId(folder.getId());
		// Throws before any command is built if the data manager is not ready, the account is not
		// authorized or the folder cannot be accessed.
		new MailboxAccessChecker(getApplicationContext(), mailboxContext, this).checkDataManagerReady().checkAuthorized().checkFolderAccess(folder);
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				if (NetworkCommand.statusOK(cmd.getResult())) {
					callback.handle(new Call<ChangeFolderListener>() {

						@Override
						public void call(ChangeFolderListener callee) {
							callee.onSuccess();
						}
					});
				} else {
					// The log text is worked out once here and used for both the folder-not-exist
					// case and the generic error case.
					final String errorMessage = new CommandResultLogEvaluator().evaluate(cmd);
					if (cmd.getResult() instanceof MailCommandStatus.ERROR_FOLDER_NOT_EXIST) {
						callback.handle(new Call<ChangeFolderListener>() {

							@Override
							public void call(ChangeFolderListener callee) {
								callee.onFolderNotExist(errorMessage);
							}
						});
					} else {
						callback.handle(new Call<ChangeFolderListener>() {

							@Override
							public void call(ChangeFolderListener callee) {
								callee.onError(errorMessage);
							}
						});
					}
				}
			}
		};
		// The group bundles the server delete with a follow-up sync of the mailbox, and its
		// overall status is tied to the DeleteFolder command, so the callback below reacts to the
		// delete result.
		CommandGroup dependentStatusCmd = new DependentStatusCmd(getApplicationContext(), DeleteFolder.class,
				MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
		dependentStatusCmd.addCommand(new DeleteFolder(getApplicationContext(),
				new DeleteFolder.Params(folder.getId(), MailboxContextUtil.getAccountInfo(mailboxContext, this),
						MailboxContextUtil.getFolderState(mailboxContext))));
		// The zero id, offset and limit are passed as they stand to build a sync over the context
		// whose folder id was set to the deleted folder.
		LoadMailsParams params = new LoadMailsParams<>(mailboxContext, this, Long.valueOf(0L), 0, 0);
		dependentStatusCmd.addCommand(SyncCommandBuilder.from(getApplicationContext()).createSyncCommand(params));
		executeCommandWithCallback(dependentStatusCmd,
				new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed));
	}

	@Override
	public void setNewsletterSelected(String login, boolean selected) {
		// The account type string must match the one used in requestSyncDefault, or the user data
		// goes to a different account.
		Account account = new Account(login, "com.my.mail");
		Authenticator.getAccountManager(getApplicationContext())
				.setUserData(account, "was_selected_receive_newsletters", Boolean.toString(selected));
	}

	@Override
	public void changeAuthType(final String login, final boolean useSms, final DataManager.AccountAuthTypeChangeListener listener) {
		ChangeAuthTypeCommand.Params params = new ChangeAuthTypeCommand.Params(login, useSms ? AuthType.SMS : AuthType.PASSWORD);
		ChangeAuthTypeCommand changeCommand = new ChangeAuthTypeCommand(getApplicationContext(), params);
		// A null folder state is passed because changing the auth type is account-wide and not
		// tied to a folder.
		executeCommandWithCallback(AuthorizedCommandImpl.wrapCommand(getApplicationContext(), login, null, changeCommand),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(Command command) {
						if (NetworkCommand.statusOK(command.getResult())) {
							// The listener gets the auth type the server returned, not the one
							// requested. On failure it gets back the requested useSms value.
							AuthType data = (AuthType) ((CommandStatus.OK) command.getResult()).getData();
							listener.onAuthTypeChanged(login, data == AuthType.SMS);
						} else {
							listener.onAuthTypeChangeFailed(login, useSms);
						}
					}
				});
	}

	@Override
	public void getMailMessageHeader(AccessCallBackHolder accessCallBackHolder, String mailId, final DataManager.Callback<GetMailMessageHeaderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		getAccessChecker().getChecker().check();
		String login = getMailboxContext().getProfile().getLogin();
		AccountAndIDParams params = new AccountAndIDParams<>(mailId, login);
		executeCommandWithCallback(new LoadMessageDbCmd(getApplicationContext(), params),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(final Command command) {
						callback.handle(new Call<GetMailMessageHeaderListener>() {

							@Override
							public void call(GetMailMessageHeaderListener callee) {
								// The result is read inside the call, so the items are taken from
								// the command when the callback is handled. A null, failed or
								// empty response is reported as an error, and only the first item
								// is used on success.
								AsyncDbHandler.CommonResponse result = (AsyncDbHandler.CommonResponse) command.getResult();
								if (result != null && !result.isFailed() && result.getItems() != null && !result.getItems().isEmpty()) {
									callee.onSuccess((MailMessage) result.getItems().get(0));
								} else {
									callee.onError();
								}
							}
						});
					}
				});
	}

	@Override
	public void moveAttachment(Uri uri, File attachment, AttachInformation attachInformation, final DataManager.Callback<OnCompleteStatusListener> callback) {
		MoveAttachmentToUriCommand.Params params = new MoveAttachmentToUriCommand.Params(uri, attachment);
		executeCommandWithCallback(new MoveAttachmentToUriCommand(getApplicationContext().getContentResolver(), params),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(Command command) {
						if (NetworkCommand.statusOK((CommandStatus) command.getResult())) {
							callback.handle(OnCompleteStatusListener::onSuccess);
						} else {
							callback.handle(OnCompleteStatusListener::onError);
						}
					}
				});
	}

	@Override
	@RequiresApi
	public void saveAttachment(File attachment, AttachInformation attachInformation, final DataManager.Callback<OnCompleteStatusListener> callback) {
		SaveAttachmentToDownloads.Params params = new SaveAttachmentToDownloads.Params(attachInformation, attachment);
		executeCommandWithCallback(new SaveAttachmentToDownloads(getApplicationContext().getContentResolver(), params),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(Command command) {
						if (NetworkCommand.statusOK((CommandStatus) command.getResult())) {
							callback.handle(OnCompleteStatusListener::onSuccess);
						} else {
							callback.handle(OnCompleteStatusListener::onError);
						}
					}
				});
	}

	@Override
	public CommandFutureResult initializeAccounts() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		getAccessChecker().getChecker().check();
		MailboxContext mailboxContext = getMailboxContext();
		return executeForResult(mailboxContext.getProvider().createCommand(getApplicationContext(), mailboxContext));
	}

	@Override
	public CommandFutureResult<?> insertMails(List<MailMessage> messages, boolean isSearchMode) {
		return executeForResult(new InsertMailsDbCommand(getApplicationContext(), new InsertMailsDbCommand.Params(messages, isSearchMode)));
	}

	@Override
	public void deleteFilters(final AccessCallBackHolder accessCallBackHolder, final DataManager.Callback<DeleteFilterListener> callback, String account,  String... ids) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		final MailboxContext mailboxContext =  getMailboxContext(account);
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				if (NetworkCommand.statusOK(cmd.getResult())) {
					callback.handle(new Call<DeleteFilterListener>() {

						@Override
						public void call(DeleteFilterListener callee) {
							callee.onSuccess();
						}
					});
				} else {
					final String errorMessage = new CommandResultLogEvaluator().evaluate(cmd);
					callback.handle(new Call<DeleteFilterListener>() {

						@Override
						public void call(DeleteFilterListener callee) {
							callee.onError(errorMessage);
						}
					});
				}
			}
		};
		// As in deleteFolder, the group's status is tied to DeleteFilter, and the filters are
		// reloaded after it so the local list matches the server.
		CommandGroup dependentStatusCmd = new DependentStatusCmd(getApplicationContext(), DeleteFilter.class,
				MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
		// All ids go to a single DeleteFilter command; an empty varargs array is passed through
		// unchanged.
		dependentStatusCmd.addCommand(new DeleteFilter(getApplicationContext(), new DeleteFilter.Params(mailboxContext, this,  ids)));
		dependentStatusCmd.addCommand(new FiltersLoader(getApplicationContext(), mailboxContext));
		executeCommandWithCallback(dependentStatusCmd,
				new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed));
	}

	@Override
	public void logoutLastAccount(@NotNull MailboxProfile profileToLogout,
								  DataManager.LogoutLastAccountListener listener) {
		// The overload that takes a profile passes no profile command and no state listener, and
		// does not send an account-updated notification first.
		startLogout(new BaseMailboxContext(profileToLogout), null, listener, null);
	}

	@Override
	public void logoutLastAccount(DataManager.LogoutLastAccountListener listener, final DataManager.LogoutAccountAsyncListener stateListener) {
		// Does nothing, and calls neither listener, when there is no current profile.
		if (getBaseMailboxContext().getProfile() != null) {
			notifyAccountUpdated(getBaseMailboxContext().getProfile());
			startLogout(getMailboxContext(), createProfileCommand(getBaseMailboxContext().getProfile()), listener, stateListener);
		}
	}

	/**
	 * Returns the cached thread at once. On a cache miss it returns null and starts a database
	 * load that only sets the current thread id; the caller gets no MailThread from that load.
	 */
	@Override
	public MailThread getThread(AccessCallBackHolder holder, String threadId) {
		MailThread thread = getMailCache().getThreads().getThread(threadId);
		if (thread == null) {
			MailboxProfile mailboxProfile = getMailboxContext().getProfile();
			String login = mailboxProfile.getLogin();
			executeCommandWithCallback(new LoadThread(getApplicationContext(), new AccountAndIdParams<>(threadId, login)),
					new OnAuthorizedCommandCompleted(holder, mailboxProfile, this) {
						@Override
						public void onCommandCompleted(Command cmd) {
							super.onCommandCompleted(cmd);
							// The cast result is read only when the superclass reports no failure,
							// and only a non-null thread changes the current thread.
							if (!isCommandFailed()) {
								AsyncDbHandler.CommonResponse<MailThread, Integer> result = (AsyncDbHandler.CommonResponse) ((LoadThread) cmd).getResult();
								if (result != null && result.getData() != null) {
									DefaultDataManagerImpl.this.setCurrentThread(result.getData().getId());
								}
							}
						}
					});
		}
		return thread;
	}

	public void requestSyncOfflineData(final String login, Bundle bundle) {
		log.d("requestSyncOfflineData login=" + login);
		// With threads enabled the sync type is common mail, otherwise IMAP; the current folder is
		// sent along so the sync targets it.
		String syncCmd = ThreadPreferenceActivity.isThreadsEnabled(getMailboxContext().getProfile()) ? "sync_type_common_mail" : "sync_type_imap";
		long folderId = getCurrentFolderId();
		bundle.putString("sync_type_extra", syncCmd);
		bundle.putLong("sync_folder_extra", folderId);
		requestOfflineSync(login, bundle);
	}

	@Override
	public void requestSyncDefault(String authority) {
		MailboxProfile profile = getMailboxContext().getProfile();
		if (profile != null) {
			Account account = new Account(profile.getLogin(), "com.my.mail");
			Bundle settingsBundle = new Bundle();
			// Marked manual and expedited so the request runs at once and is not held back by the
			// system's automatic sync settings.
			settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
			requestSync(account, authority, settingsBundle);
		}
	}

	/**
	 * Variant that drops the listener call for cancelled commands; the authorized-completion
	 * handling in the superclass still runs.
	 */
	public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {
		public OnAuthCommandCompletedWithListener(AccessCallBackHolder holder, MailboxProfile savedProfile, DataManager dataManager, OnCommandCompleted onCommandCompleted) {
			super(holder, savedProfile, dataManager, onCommandCompleted);
		}

		@Override
		protected boolean shouldNotify(Command cmd) {
			return !cmd.isCancelled();
		}
	}

	@LogConfig(logLevel = Level.D, logTag = "OnAuthCommandCompletedWithListenerUnchecked")
	public static class OnAuthCommandCompletedWithListenerUnchecked extends OnAuthorizedCommandCompleted {

		private final static Log LOG = Log.getLog(OnAuthCommandCompletedWithListenerUnchecked.class);
		private final OnCommandCompleted listener;


		public OnAuthCommandCompletedWithListenerUnchecked(AccessCallBackHolder holder, MailboxProfile savedProfile, DataManager dataManager, OnCommandCompleted onCommandCompleted) {
			super(holder, savedProfile, dataManager);
			listener = onCommandCompleted;

		}

		@Override
		public void onCommandCompleted(Command cmd) {
			// The superclass runs before the listener, so the listener sees the command after that
			// handling.
			super.onCommandCompleted(cmd);
			if (shouldNotify(cmd)) {
				LOG.d("onCommandCompleted listener = " + listener);
				// A null listener is allowed; only the authorized-completion handling runs.
				if (listener != null) {
					listener.onCommandCompleted(cmd);
				}
			}
		}

		/**
		 * Subclasses override this to filter which completions reach the listener.
		 */
		protected boolean shouldNotify(Command cmd) {
			return true;
		}

	}

	/**
	 * After any folder load, failed ones included, the current folder is checked again against
	 * what the cache now holds.
	 */
	private class FoldersRequestCompleted extends OnAuthorizedCommandCompleted {
		public FoldersRequestCompleted(AccessCallBackHolder holder, MailboxProfile savedProfile, DataManager dataManager) {
			super(holder, savedProfile, dataManager);
		}

		@Override
		public void onCommandCompleted(Command cmd) {
			super.onCommandCompleted(cmd);
			DefaultDataManagerImpl.this.ensureFolderValid();
		}
	};
}
