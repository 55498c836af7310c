/*
 * Turns one raw answer string into a CommandStatus whose type callers test, as
 * AuthorizedCommandImpl does for NO_AUTH and BAD_SESSION. Every status other than OK carries an
 * ErrorForFlurry.
 */
package ru.pelraro.serverapi;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * Reads the mail API's answer {"status": code, "body": ...}: status 200 is OK with the body as
 * its data; otherwise the body's "error" names the refusal, and one without its own status is an
 * error carrying the code and the body's "description".
 */
public final class TornadoResponseProcessor {

    private TornadoResponseProcessor() {
    }

    public static CommandStatus<?> process(String answer) throws JSONException {
        // Invalid JSON, or a status that is missing or not numeric, throws JSONException to the
        // caller.
        JSONObject json = new JSONObject(answer);
        int status = json.getInt("status");
        // Is null when the answer has no body; any JSON value can become the OK data.
        Object body = json.opt("body");
        // Only 200 counts as OK; any error fields in a 200 body are ignored.
        if (status == 200) {
            return new CommandStatus.OK<>(body);
        }
        // A body that is not an object, as in {"status":500,"body":"oops"}, reads as empty, which
        // gives the description "" and a plain ERROR.
        JSONObject error = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        ErrorForFlurry data = new ErrorForFlurry(status, error.optString("description"));
        // For example, {"status":403,"body":{"error":"no_auth","description":"x"}} gives NO_AUTH
        // with code 403 and description "x".
        switch (error.optString("error")) {
            case "no_auth":
                return new NetworkCommandStatus.NO_AUTH<>(data);
            case "bad_session":
                return new NetworkCommandStatus.BAD_SESSION<>(data);
            case "folder_access_denied":
                return new NetworkCommandStatus.FOLDER_ACCESS_DENIED<>(data);
            case "attempts_exceeded":
                return new MailCommandStatus.ATTEMPTS_EXCEEDED<>(data);
            case "no_msg":
                return new MailCommandStatus.NO_MSG<>(data);
            case "folder_not_exist":
                return new MailCommandStatus.ERROR_FOLDER_NOT_EXIST<>(data);
            case "attach_not_found":
                return new MailCommandStatus.ERROR_ATTACH_NOT_FOUND<>(data);
            case "cloud_is_full":
                return new MailCommandStatus.ERROR_CLOUD_IS_FULL<>(data);
            // An unknown or missing error name falls back to a plain ERROR, which still keeps the
            // code.
            default:
                return new CommandStatus.ERROR<>(data);
        }
    }

    /**
     * A refusal as the analytics report it.
     */
    public static class ErrorForFlurry {
        public final int code;
        public final String description;

        public ErrorForFlurry(int code, String description) {
            this.code = code;
            this.description = description;
        }

        @Override
        public String toString() {
            // For example, code 403 with description "x" prints "403 x".
            return code + " " + description;
        }
    }
}
