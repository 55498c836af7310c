package com.vk.superapp.api.dto.widgets.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActionParseTest {

    @Test
    public void actionsParseFromJsonWithTheirFallbackAndComeBackFromAParcel() throws JSONException {
        JSONObject json = new JSONObject("{\"type\":\"open_url\",\"url\":\"https://example.org/app\",\"target\":\"internal\","
                + "\"fallback_action\":{\"type\":\"open_section\",\"section_id\":\"games\","
                + "\"fallback_action\":{\"type\":\"open_internal_vkui\",\"url\":\"/settings\","
                + "\"fallback_action\":{\"type\":\"onboarding_redesign_v3\"}}}}");

        WebAction action = WebAction.Companion.parse(json);

        WebActionOpenUrl expected = new WebActionOpenUrl("https://example.org/app", WebActionOpenUrl.Target.internal,
                new WebActionOpenSection("games",
                        new WebActionOpenInternalVkUi("/settings", new WebActionOnboardingRedesignV3((WebAction) null))));
        assertEquals(expected, action);
        assertEquals(expected.hashCode(), action.hashCode());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(action, 0);
        parcel.setDataPosition(0);
        assertEquals(expected, parcel.readParcelable(WebAction.class.getClassLoader()));
        parcel.recycle();
    }

    @Test
    public void incompleteActionsAndUnknownTargets() throws JSONException {
        assertEquals(WebActionOpenUrl.Target.default_,
                WebActionOpenUrl.CREATOR.parse(new JSONObject("{\"url\":\"u\",\"target\":\"sideways\"}")).getTarget());
        assertNull(WebActionOpenUrl.CREATOR.parse(new JSONObject("{\"target\":\"external\"}")));
        assertNull(WebActionOpenInternalVkUi.CREATOR.parse(new JSONObject("{}")));
        assertNull(WebAction.Companion.parse(new JSONObject("{\"type\":\"open_url\",\"url\":\"u\",\"fallback_action\":{\"type\":\"teleport\"}}"))
                .getFallbackAction());
        assertThrows(JSONException.class, () -> WebActionOpenSection.Companion.parse(new JSONObject("{}")));
    }
}
