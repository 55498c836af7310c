/*
 * Requests fresh links for a letter's cloud attachments, sending the login, message id, group id
 * and sender. It turns the JSON links array into AttachLink objects in server order. No method is
 * overridden, so the base command's default HTTP method applies.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the links of a letter's cloud attachments anew; the result is the list of links.
 */
public class AttachLinkLoadCommand extends NetworkCommand<AttachLinkLoadCommand.Params, CommandStatus<?>> {

    public AttachLinkLoadCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/attaches/links";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("id", getParams().getMailId());
        params.put("group_id", getParams().getGroupId());
        params.put("from", getParams().getFrom());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        // A missing links array throws JSONException out of onSuccess instead of giving an empty
        // list; an empty array gives an empty list.
        JSONArray links = ((JSONObject) body).getJSONArray("links");
        List<AttachLink> result = new ArrayList<>();
        for (int i = 0; i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            // file_id, name, size and download_link are required, and an entry missing any of them
            // throws for the whole list. static_file is optional and read with optString.
            result.add(new AttachLink(link.getLong("file_id"), link.getString("name"), link.getLong("size"),
                    link.optString("static_file"), link.getString("download_link")));
        }
        return new CommandStatus.OK<>(result);
    }

    public static class Params extends ServerCommandEmailParams {
        private final String groupId;
        private final String from;
        private final String mailId;

        public Params(String groupId, String from, String mailId, String login, FolderState folderState) {
            super(login, folderState);
            this.groupId = groupId;
            this.from = from;
            this.mailId = mailId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getFrom() {
            return from;
        }

        public String getMailId() {
            return mailId;
        }
    }
}
