/*
 * The group runs its single FetchBonuses command for the profile's login. FetchBonuses builds the
 * request from the mailbox context and the force flag, then parses the response JSON into Bonus
 * objects. Missing JSON parts become empty values instead of failures: an absent bonuses array
 * gives an empty list, absent partner or promo code objects give empty strings and an empty shop
 * list, and absent dates give new Date(0).
 */
package ru.pelraro.logic.bonus;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.bonus.model.Bonus;
import ru.pelraro.ui.bonus.model.Partner;
import ru.pelraro.ui.bonus.model.PromoCode;
import ru.pelraro.ui.bonus.model.Shop;

/**
 * Fetches the account's bonuses from the server, authorized for the account; the group's result
 * is the fetch's status, whose OK holds the bonuses in the order the server lists them.
 */
public class BonusFetchingCommandGroup extends AuthorizedCommandImpl {

    public BonusFetchingCommandGroup(Context context, MailboxContext mailboxContext, boolean force) {
        // The login of the context's profile is the account the group is authorized for.
        super(context, mailboxContext.getProfile().getLogin(), null);
        // Added to the group so that it runs when the group executes, and its status becomes the
        // group's result.
        addCommand(new FetchBonuses(context, mailboxContext, force));
    }

    private static class FetchBonuses extends NetworkCommand<MailboxContext, CommandStatus<?>> {
        private final boolean force;

        FetchBonuses(Context context, MailboxContext mailboxContext, boolean force) {
            super(context, mailboxContext);
            this.force = force;
        }

        @Override
        protected String getPath() {
            return "api/v1/bonuses";
        }

        @Override
        protected String getLogin() {
            return getParams().getProfile().getLogin();
        }

        @Override
        protected void putParams(Map<String, String> params) {
            params.put("email", getParams().getProfile().getLogin());
            // Sent as the text "true" or "false".
            params.put("force", String.valueOf(force));
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) {
            // A body that isn't a JSON object, or that lacks bonuses, yields an OK status with an
            // empty list rather than an error.
            JSONArray bonuses = body instanceof JSONObject ? ((JSONObject) body).optJSONArray("bonuses") : null;
            List<Bonus> result = new ArrayList<>();
            // The null check sits in the loop condition, so a missing array simply skips the loop.
            for (int i = 0; bonuses != null && i < bonuses.length(); i++) {
                // Each array element must be a JSON object, since parseBonus reads it without a
                // null check.
                result.add(parseBonus(bonuses.optJSONObject(i)));
            }
            return new CommandStatus.OK<>(result);
        }

        private static Bonus parseBonus(JSONObject json) {
            // A missing partner becomes an empty object, so its title reads as an empty string and
            // its shops as an empty list.
            JSONObject partner = json.optJSONObject("partner") != null ? json.optJSONObject("partner") : new JSONObject();
            JSONArray shopsJson = partner.optJSONArray("shops");
            List<Shop> shops = new ArrayList<>();
            for (int i = 0; shopsJson != null && i < shopsJson.length(); i++) {
                JSONObject shop = shopsJson.optJSONObject(i);
                // Each shop element must be an object; a missing name, address or working_hours
                // reads as an empty string.
                shops.add(new Shop(shop.optString("name"), shop.optString("address"), shop.optString("working_hours")));
            }
            JSONObject code = json.optJSONObject("promo_code") != null ? json.optJSONObject("promo_code") : new JSONObject();
            // Dates are read as epoch milliseconds, and a missing date gives new Date(0); other
            // missing text fields read as empty strings.
            return new Bonus(new Partner(partner.optString("title"), shops),
                    new PromoCode(code.optString("code"), code.optString("barcode")),
                    json.optString("details"), json.optString("image_url"), new Date(json.optLong("start_date")),
                    new Date(json.optLong("end_date")), json.optString("discount"), json.optString("terms_of_action"));
        }
    }
}
