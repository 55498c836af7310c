/*
 * Converts helper records between three forms: server DTOs, in-memory SparseArrays keyed by helper
 * ID, and a JSON string grouped by login. The JSON is an object of logins. Each login holds an
 * object whose keys are helper IDs written as decimal strings and whose values carry state, time,
 * show_count and close_count. fromJsonString and serializeUsersHelpers are the public entry points
 * for the JSON form. They walk this nesting top down, with one private method parsing or building
 * each level.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperSerializer {

    public static Helper toHelper(DTOHelper dtoHelper) {
        return new Helper(dtoHelper.getState(), dtoHelper.getTime(), dtoHelper.getShowCount(), dtoHelper.getCloseCount());
    }

    /**
     * If two DTOs share an ID, the later one in the list replaces the earlier, since
     * SparseArray.put overwrites.
     */
    public static SparseArray<Helper> toHelperArray(List<DTOHelper> dtoHelpers) {
        SparseArray<Helper> helpers = new SparseArray<>();
        for (DTOHelper dtoHelper : dtoHelpers) {
            helpers.put(dtoHelper.getId(), toHelper(dtoHelper));
        }
        return helpers;
    }

    private static Helper parseHelper(JSONObject helperJsonObject) throws JSONException {
        // Each of the four fields is required: getBoolean, getLong and getInt throw JSONException
        // when a key is missing or has the wrong type.
        return new Helper(helperJsonObject.getBoolean("state"),
                helperJsonObject.getLong("time"),
                helperJsonObject.getInt("show_count"),
                helperJsonObject.getInt("close_count")
        );
    }

    private static SparseArray<Helper> parseHelpersById(JSONObject helpersByIdObject) throws JSONException {
        SparseArray<Helper> helpersById = new SparseArray<>();
        Iterator<String> iterator = helpersByIdObject.keys();
        while (iterator.hasNext()) {
            String helperId = iterator.next();
            JSONObject helperJsonObject = helpersByIdObject.getJSONObject(helperId);
            Helper helper = parseHelper(helperJsonObject);
            // Keys are parsed back to ints, so the key "12" becomes helper ID 12. A non-numeric
            // key throws NumberFormatException rather than JSONException.
            helpersById.put(Integer.parseInt(helperId), helper);
        }
        return helpersById;
    }

    private static Map<String, SparseArray<Helper>> parseUsersHelpers(JSONObject helpers) throws JSONException {
        HashMap<String, SparseArray<Helper>> helpersByLogin = new HashMap<>();
        Iterator<String> iterator = helpers.keys();
        while (iterator.hasNext()) {
            String username = iterator.next();
            JSONObject helpersByIdObject = helpers.getJSONObject(username);
            SparseArray<Helper> helpersById = parseHelpersById(helpersByIdObject);
            helpersByLogin.put(username, helpersById);
        }
        return helpersByLogin;
    }

    private static JSONObject helpersToJson(SparseArray<Helper> helpersById) throws JSONException {
        JSONObject helpersByIdObject = new JSONObject();
        for (int i = 0; i < helpersById.size(); i++) {
            // IDs become string keys because JSON object keys must be strings. For example, ID 7
            // with state true, time 1000, two shows and one close is written as
            // "7":{"state":true,"time":1000,"show_count":2,"close_count":1}.
            helpersByIdObject.put(Integer.toString(helpersById.keyAt(i)), helperToJson(helpersById.valueAt(i)));
        }
        return helpersByIdObject;
    }

    private static JSONObject usersHelpersToJson(Map<String, SparseArray<Helper>> usersHelpersById) throws JSONException {
        JSONObject helpersByLoginObject = new JSONObject();
        for (Map.Entry<String, SparseArray<Helper>> helpersByLogin : usersHelpersById.entrySet()) {
            helpersByLoginObject.put(helpersByLogin.getKey(), helpersToJson(helpersByLogin.getValue()));
        }
        return helpersByLoginObject;
    }

    private static JSONObject helperToJson(Helper helper) throws JSONException {
        JSONObject helperObject = new JSONObject();
        helperObject.put("state", helper.getState());
        helperObject.put("time", helper.getTime());
        helperObject.put("show_count", helper.getShowCount());
        helperObject.put("close_count", helper.getCloseCount());
        return helperObject;
    }

    public static Map<String, SparseArray<Helper>> fromJsonString(String serialized) throws JSONException {
        JSONObject userHelpersObject = new JSONObject(serialized);
        return parseUsersHelpers(userHelpersObject);
    }

    public static String serializeUsersHelpers(Map<String, SparseArray<Helper>> usersHelpersHolder) throws JSONException {
        return usersHelpersToJson(usersHelpersHolder).toString();
    }

}
