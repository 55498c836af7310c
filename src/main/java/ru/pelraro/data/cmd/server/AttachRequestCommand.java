/*
 * Downloads one attachment into the target file on the NETWORK executor, using the account's
 * session cookie and no progress listener. The HTTP status decides the result: 200 gives OK
 * wrapping the target in AttachRequest.Result, 404 gives ERROR_ATTACH_NOT_FOUND naming the
 * attachment, and any other code gives ERROR carrying that code. An IOException gives ERROR
 * carrying the exception.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.serverapi.MailCommandStatus;

/**
 * Downloads one attachment of a letter into the given file; the result holds the file.
 */
public class AttachRequestCommand extends Command<AttachRequestCommand.Params, CommandStatus<?>> {

	private final Context context;
	private final File target;

	public AttachRequestCommand(Context context, Params params, File target) {
		super(params);
		this.context = context;
		this.target = target;
	}

	@Override
	protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
		Params params = getParams();
		// The cookie is looked up by login, which is why Params adds a login to the base request
		// params.
		String cookie = NetworkCommand.getSessionCookie(context, params.getLogin());
		try {
			int code = new NetworkServiceFactory().createService().download(getUrl(params), cookie, target, null);
			if (code == 404) {
				return new MailCommandStatus.ERROR_ATTACH_NOT_FOUND<>(params.getAttach().getFullName());
			}
			if (code != 200) {
				return new CommandStatus.ERROR<>(code);
			}
		} catch (IOException e) {
			return new CommandStatus.ERROR<>(e);
		}
		return new CommandStatus.OK<>(new AttachRequest.Result(target));
	}

	// An attachment with a download link of its own is loaded from it, any other from the mail API.
	private String getUrl(Params params) {
		String uri = params.getAttach().getUri();
		// startsWith("http") passes both http and https links through unchanged. Any other uri
		// becomes the attach query parameter of the mail API url.
		if (uri.startsWith("http")) {
			return uri;
		}
		return NetworkCommand.getMailApiUrlBuilder(context).appendEncodedPath("api/v1/messages/attach")
				.appendQueryParameter("email", params.getLogin())
				.appendQueryParameter("id", params.getMsgId())
				.appendQueryParameter("from", params.getFrom())
				.appendQueryParameter("attach", uri)
				.build().toString();
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		// The blocking download runs on the executor named NETWORK.
		return executorSelector.getExecutor("NETWORK");
	}

	public static class Params extends AttachRequest.Params {
		private final String login;

		public Params(AttachInformation attach, String msgId, String from, String login) {
			super(attach, msgId, from);
			this.login = login;
		}

		public String getLogin() {
			return login;
		}
	}
}
