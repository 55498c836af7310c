/*
 * Builds a settings tree from the raw config_settings_schema resource and fills two
 * DTOConfigurationImpl objects differently. ConfigSettingsMapper.mapSettings then gives each field
 * its value from the first configuration and its state flag from the second. For the fields
 * checked, the state is true only where the states configuration was set (the ping interval and
 * the host URL) and false elsewhere. Fields set on neither keep the DTO defaults as their values.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.flexsettings.field.FieldSchema;
import ru.pelraro.flexsettings.field.StrictObjectField;

@RunWith(RobolectricTestRunner.class)
public class ConfigSettingsMapperTest {

    @Test
    public void treeTakesValuesFromOneConfigurationAndStatesFromTheOther() {
        // The tree's root is an object field whose child "config" holds the mapped settings read
        // below.
        StrictObjectField tree = FieldSchema.load(RuntimeEnvironment.getApplication(), com.my.mail.R.raw.config_settings_schema);
        DTOConfigurationImpl values = new DTOConfigurationImpl();
        // getConfig is cast to ConfigImpl to reach its setters.
        DTOConfigurationImpl.ConfigImpl valuesConfig = (DTOConfigurationImpl.ConfigImpl) values.getConfig();
        valuesConfig.setGibddPlateSkin("short");
        valuesConfig.setTrustedUrls(Collections.singletonMap("mail.example", "trusted"));
        valuesConfig.setCrashlyticsEnabled(true);
        valuesConfig.setOkHttpPingInterval(60L);
        DTOConfigurationImpl states = new DTOConfigurationImpl();
        DTOConfigurationImpl.ConfigImpl statesConfig = (DTOConfigurationImpl.ConfigImpl) states.getConfig();
        // Only the ping interval and the nested host URL are set on the states configuration;
        // everything else there keeps its defaults.
        statesConfig.setOkHttpPingInterval(30L);
        ((DTOConfigurationImpl.ConfigImpl.PrebidImpl) statesConfig.getPrebid()).setHostUrl("https://prebid.example");

        ConfigSettingsMapper.mapSettings(tree, values, states);

        StrictObjectField config = tree.getField("config").asStrictObjectField();
        assertEquals("short", config.getField("gibdd_plate_skin").asStringField().getValue());
        // The value was set on the values configuration only, so the state stays false.
        assertFalse(config.getField("gibdd_plate_skin").getState());
        // Each key takes the getter of its own field.
        assertEquals(Long.valueOf(60L), config.getField("ok_http_ping_interval").asLongField().getValue());
        assertTrue(config.getField("ok_http_ping_interval").getState());
        assertEquals(Boolean.TRUE, config.getField("crashlytics_enabled").asBooleanField().getValue());
        assertFalse(config.getField("crashlytics_enabled").getState());
        // The batch prefetch flag is set on neither configuration, so FALSE here is the DTO
        // default.
        assertEquals(Boolean.FALSE, config.getField("batch_prefetch_enabled").asBooleanField().getValue());
        StrictObjectField prebid = config.getField("prebid").asStrictObjectField();
        // The states configuration set a different host URL, yet the value shown is the values
        // configuration's default; the states' setting only turned the state on.
        assertEquals("https://ib.adnxs.com/openrtb2/prebid", prebid.getField("host_url").asStringField().getValue());
        assertTrue(prebid.getField("host_url").getState());
        // The sibling enabled field was not set on the states configuration, so its state is false
        // even though host_url's is true.
        assertFalse(prebid.getField("enabled").getState());
        // A free object gets one child per key of the data, with the object's own state.
        assertEquals("trusted", config.getField("trusted_urls").asFreeObjectField()
                .getField("mail.example").asStringField().getValue());
    }
}
