/*
 * POSTs the login, a target folder name and the attachments, encoded as one JSON array string. It
 * returns the cloud path from the answer together with the same attachment collection that was
 * sent. Params keeps the collection by reference, so the attaches of the Result is the caller's
 * collection.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Saves letters' attachments into a folder of the account's cloud; a full cloud ends in
 * ERROR_CLOUD_IS_FULL.
 */
public class SaveAttachmentsToCloudCommand extends NetworkCommand<SaveAttachmentsToCloudCommand.Params, CommandStatus<?>> {

    public SaveAttachmentsToCloudCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/cloud/save";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Each attachment becomes an object holding its mail_id and part_id. Two attachments give
        // a two-element array of such objects, sent as text under the attaches key.
        JSONArray attaches = new JSONArray();
        for (Attach attach : getParams().attaches) {
            JSONObject item = new JSONObject();
            try {
                item.put("mail_id", attach.getMailId()).put("part_id", attach.getPartId());
            } catch (JSONException e) {
                // JSONException is checked and putParams declares none, so it is rethrown
                // unchecked.
                throw new IllegalArgumentException(e);
            }
            attaches.put(item);
        }
        params.put("email", getParams().getLogin());
        params.put("folder", getParams().folderName);
        params.put("attaches", attaches.toString());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // A missing path becomes an empty string.
        return new CommandStatus.OK<>(new Result(((JSONObject) body).optString("path"), getParams().attaches));
    }

    public static class Params extends ServerCommandEmailParams {
        private final Collection<Attach> attaches;
        private final String folderName;

        public Params(MailboxContext mailboxContext, DataManager dataManager, Collection<Attach> attaches, String folderName) {
            super(mailboxContext, dataManager);
            this.attaches = attaches;
            this.folderName = folderName;
        }
    }

    public static class Result {
        private final String cloudPath;
        private final Collection<Attach> attaches;

        public Result(String cloudPath, Collection<Attach> attaches) {
            this.cloudPath = cloudPath;
            this.attaches = attaches;
        }

        public String getCloudPath() {
            return cloudPath;
        }

        public Collection<Attach> getAttaches() {
            return attaches;
        }
    }
}
