/*
 * POSTs a verdict on a message's category: the login, message id, category and a correctness flag.
 * The answer becomes a Result whose accepted flag is false when the server leaves it out. Unlike
 * the status-returning commands beside it, it has no failure value: onFailure throws, so a caller
 * meets failure as an exception rather than as a Result. The service may be null and is passed to
 * the parent constructor as it is.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Tells the server whether the category it gave a letter is right; a failure fails the command's
 * future.
 */
public class MailCategoryFeedbackCommand extends NetworkCommand<MailCategoryFeedbackCommand.Params, MailCategoryFeedbackCommand.Result> {

    public MailCategoryFeedbackCommand(Context context, Params params, @Nullable NetworkService service) {
        super(context, params, service);
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/category/feedback";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("id", getParams().messageId);
        params.put("category", getParams().category);
        // The flag is sent as the text "true" or "false".
        params.put("correct", String.valueOf(getParams().correct));
    }

    @Override
    protected Result onSuccess(Object body) {
        return new Result(((JSONObject) body).optBoolean("accepted"));
    }

    @Override
    protected Result onFailure(CommandStatus<?> status) {
        // The exception message ends with whatever the status's getData returns.
        throw new IllegalStateException("Category feedback failed: " + status.getData());
    }

    public static class Params extends ServerCommandEmailParams {
        private final String messageId;
        private final String category;
        private final boolean correct;

        public Params(String login, String messageId, String category, boolean correct) {
            // No folder state is kept, only the login.
            super(login, null);
            this.messageId = messageId;
            this.category = category;
            this.correct = correct;
        }
    }

    public static class Result {
        private final boolean accepted;

        public Result(boolean accepted) {
            this.accepted = accepted;
        }

        public boolean isAccepted() {
            return accepted;
        }
    }
}
