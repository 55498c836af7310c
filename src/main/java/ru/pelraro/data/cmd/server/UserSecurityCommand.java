/*
 * Holds the parsed security level of an account: parse reads the "level" key from a JSON object
 * string, and getLevel returns the value as stored.
 */
package ru.pelraro.data.cmd.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's security state as the server reports it; the account keeps it as JSON in its user
 * data (MailboxProfile.ACCOUNT_KEY_SECURITY_INFO).
 */
public class UserSecurityCommand {

    public static class UserSecurity {

        private final String level;

        public UserSecurity(String level) {
            this.level = level;
        }

        /**
         * The level as a string ("" where none is given); throws where the data is not JSON.
         */
        public static UserSecurity parse(String json) throws JSONException {
            // For "{}" the level is "" rather than null, so callers can compare it without a null
            // check.
            return new UserSecurity(new JSONObject(json).optString("level", ""));
        }

        public String getLevel() {
            return level;
        }
    }
}
