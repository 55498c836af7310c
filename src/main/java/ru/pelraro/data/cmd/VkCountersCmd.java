/*
 * The request URL is built from the host the "vk_api" preference gives, the account.getCounters
 * method path, and the filter and access token as query parameters. The JSON answer is read
 * through MailApiCommand.call. An answer with a "response" object becomes OK holding the counter
 * stored under the filter name. Any other answer becomes ERROR holding the "error" object, which
 * optJSONObject makes null when that object is absent.
 */
package ru.pelraro.data.cmd;

import android.content.Context;

import com.my.mail.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.MailApiCommand;

/**
 * Asks the VK API host (preference "vk_api", the resources giving the default) for the account's
 * counters of the given filter; answers OK with the counters, or ERROR when the API answers an
 * error.
 */
public class VkCountersCmd extends MailApiCommand<VkCountersCmd.Params> {

    public VkCountersCmd(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected CommandStatus<?> request() throws IOException, JSONException {
        String url = new PreferenceHostProvider(getContext(), "vk_api", R.string.vk_api_default_scheme,
                R.string.vk_api_default_host).getUrlBuilder()
                .appendEncodedPath("method/account.getCounters")
                .appendQueryParameter("filter", getParams().getFilter())
                .appendQueryParameter("access_token", getParams().getAccessToken())
                .build().toString();
        // The command passes null for both of the other arguments of call.
        JSONObject answer = call(url, null, null);
        JSONObject response = answer.optJSONObject("response");
        // A missing "response" object is the only case treated as failure; an empty "response"
        // object still counts as success.
        if (response == null) {
            return new CommandStatus.ERROR<>(answer.optJSONObject("error"));
        }
        // The filter string is both the query value and the key read back. For example, filter
        // "messages" with response {"messages": 4} gives 4, and a response without that key gives
        // 0.
        return new CommandStatus.OK<>(new VkCountersInfo(response.optInt(getParams().getFilter(), 0)));
    }

    /**
     * The filter and the access token of one request, kept unchanged once built.
     */
    public static class Params {
        private final String filter;
        private final String accessToken;

        public Params(String filter, String accessToken) {
            this.filter = filter;
            this.accessToken = accessToken;
        }

        public String getFilter() {
            return filter;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
