/*
 * Reads the account's cloud storage figures, sending only the email and using the base command's
 * default method. The answer's total, used and extra_used sizes and its unavailable flag are
 * copied into Result.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the account's cloud quota; sizes in bytes.
 */
public class GetCloudInfoCommand extends NetworkCommand<ServerCommandEmailParams, CommandStatus<?>> {

    public GetCloudInfoCommand(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/cloud";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        JSONObject json = (JSONObject) body;
        // Each field is read with an opt getter, so a missing size becomes 0 and a missing flag
        // false instead of failing. An answer without total therefore looks like a zero quota.
        return new CommandStatus.OK<>(new Result(json.optLong("total"), json.optLong("used"),
                json.optLong("extra_used"), json.optBoolean("unavailable")));
    }

    /**
     * An immutable snapshot of the quota as the server reported it; nothing here checks that used
     * fits within total.
     */
    public static class Result {
        private final long totalSize;
        private final long usedSize;
        private final long extraUsedSize;
        private final boolean unavailable;

        public Result(long totalSize, long usedSize, long extraUsedSize, boolean unavailable) {
            this.totalSize = totalSize;
            this.usedSize = usedSize;
            this.extraUsedSize = extraUsedSize;
            this.unavailable = unavailable;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public long getUsedSize() {
            return usedSize;
        }

        public long getExtraUsedSize() {
            return extraUsedSize;
        }

        public boolean isUnavailable() {
            return unavailable;
        }
    }
}
