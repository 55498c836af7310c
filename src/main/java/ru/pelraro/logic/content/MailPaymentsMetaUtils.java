/*
 * Parses a JSON array string into a single MailPaymentsMeta, keeping only the first element and
 * ignoring the rest.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Reads a mail's payments metadata (the JSON array of its payments, each with "type" and
 * "status" in lower case) into the payment the mail view offers: the first one.
 */
public class MailPaymentsMetaUtils {

    public static MailPaymentsMeta parse(String json) throws JSONException {
        // Null or empty input yields null rather than an exception, and so does an empty array.
        // Malformed JSON throws JSONException from the JSONArray constructor.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONArray payments = new JSONArray(json);
        if (payments.length() == 0) {
            return null;
        }
        JSONObject payment = payments.getJSONObject(0);
        try {
            // "type" is required, because getString throws when it is missing, while "status"
            // defaults to not_paid. Values are upper-cased with an English locale so the result
            // does not depend on the device locale; for example, "fine" becomes FINE.
            return new MailPaymentsMeta(payment.optString("id", null),
                    MailPaymentsMeta.Type.valueOf(payment.getString("type").toUpperCase(Locale.ENGLISH)),
                    MailPaymentsMeta.Status.valueOf(payment.optString("status", "not_paid").toUpperCase(Locale.ENGLISH)));
        } catch (IllegalArgumentException e) {
            // valueOf throws IllegalArgumentException for an unknown type or status; it is
            // rethrown as JSONException so callers handle a single exception type.
            throw new JSONException("Unknown payment " + payment);
        }
    }
}
