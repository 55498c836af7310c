/*
 * Gives a local file for an attachment. It builds the attachment directory for the login, sender
 * and message id. If the file is already there, it answers OK with it. Otherwise it adds an
 * AttachRequestCommand that downloads into that same file and lets the group run it.
 * isDownloadedFromNetwork afterwards tells which path was taken.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import java.io.File;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.server.AttachRequestCommand;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.FileUtils;

/**
 * Gives an attachment's file from the letter's attachment cache, downloading it there first when
 * it is not cached yet.
 */
public class AttachRequestCompositeCommand extends CommandGroup {

	private final Context context;
	private final AttachRequestCommand.Params requestParams;
	/**
	 * volatile because onExecute sets it and another thread may read it later. It stays false on
	 * the cached path and when the directory cannot be made.
	 */
	private volatile boolean downloadedFromNetwork;

	public AttachRequestCompositeCommand(Context context, AttachRequestCommand.Params requestParams) {
		this.context = context;
		this.requestParams = requestParams;
	}

	@Override
	protected Object onExecute(ExecutorSelector executorSelector) {
		File directory = DirectoryRepository.from(context).getAttachDirectory(requestParams.getLogin(),
				requestParams.getFrom(), requestParams.getMsgId());
		// Without the directory there is nowhere to store the file, so the command ends with an
		// error status and starts no download.
		if (!FileUtils.mkdirs(directory)) {
			return new CommandStatus.ERROR<>("attach directory unavailable");
		}
		// Only the last path part of the attachment's full name is used. A name like
		// docs/report.pdf becomes report.pdf inside the directory.
		File file = new File(directory, new File(requestParams.getAttach().getFullName()).getName());
		if (file.exists()) {
			return new CommandStatus.OK<>(new AttachRequest.Result(file));
		}
		// Set before the download runs, so it means a download was started, not that it succeeded.
		downloadedFromNetwork = true;
		addCommand(new AttachRequestCommand(context, requestParams, file));
		// Hands execution to the group, which now holds the download command.
		return super.onExecute(executorSelector);
	}

	public AttachRequestCommand.Params getRequestParams() {
		return requestParams;
	}

	public Context getContext() {
		return context;
	}

	public boolean isDownloadedFromNetwork() {
		return downloadedFromNetwork;
	}
}
