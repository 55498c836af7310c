/*
 * Asks the server to translate one message: putParams sends the login, message id and target
 * language. onSuccess reads the translated subject, the body and the detected source language out
 * of the JSON response into a Result. onFailure turns a failed status into an
 * IllegalStateException that carries the status data. The optional NetworkService is handed to the
 * base command unchanged.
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
 * Translates a letter into a language; a failure fails the command's future.
 */
public class TranslateLetterCommand extends NetworkCommand<TranslateLetterCommand.Params, TranslateLetterCommand.Result> {

    public TranslateLetterCommand(Context context, Params params, @Nullable NetworkService service) {
        super(context, params, service);
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/translate";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("id", getParams().messageId);
        params.put("lang", getParams().language);
    }

    @Override
    protected Result onSuccess(Object body) {
        // The body is cast to JSONObject, so a success body of any other type throws
        // ClassCastException here.
        JSONObject json = (JSONObject) body;
        // optString yields an empty string for a missing key, so a partial response still gives a
        // Result with no null fields; for example, a response without "source_lang" makes
        // getSourceLanguage() return "".
        return new Result(json.optString("subject"), json.optString("body"), json.optString("source_lang"));
    }

    @Override
    protected Result onFailure(CommandStatus<?> status) {
        // Throws rather than returning a Result, so no Result is ever built from a failed request.
        throw new IllegalStateException("Translation failed: " + status.getData());
    }

    public static class Params extends ServerCommandEmailParams {
        private final String messageId;
        private final String language;

        /**
         * Built from a login alone; the base params get null as their second argument.
         */
        public Params(String login, String messageId, String language) {
            super(login, null);
            this.messageId = messageId;
            this.language = language;
        }
    }

    public static class Result {
        private final String subject;
        private final String body;
        private final String sourceLanguage;

        public Result(String subject, String body, String sourceLanguage) {
            this.subject = subject;
            this.body = body;
            this.sourceLanguage = sourceLanguage;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }

        public String getSourceLanguage() {
            return sourceLanguage;
        }
    }
}
