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
        StrictObjectField tree = FieldSchema.load(RuntimeEnvironment.getApplication(), com.my.mail.R.raw.config_settings_schema);
        DTOConfigurationImpl values = new DTOConfigurationImpl();
        DTOConfigurationImpl.ConfigImpl valuesConfig = (DTOConfigurationImpl.ConfigImpl) values.getConfig();
        valuesConfig.setGibddPlateSkin("short");
        valuesConfig.setStringMap(Collections.singletonMap("mail.example", "trusted"));
        DTOConfigurationImpl states = new DTOConfigurationImpl();
        DTOConfigurationImpl.ConfigImpl statesConfig = (DTOConfigurationImpl.ConfigImpl) states.getConfig();
        statesConfig.setCacheTtl(60L);
        ((DTOConfigurationImpl.ConfigImpl.PrebidImpl) statesConfig.getPrebid()).setHostUrl("https://prebid.example");

        ConfigSettingsMapper.mapSettings(tree, values, states);

        StrictObjectField config = tree.getField("config").asStrictObjectField();
        assertEquals("short", config.getField("gibdd_plate_skin").asStringField().getValue());
        assertFalse(config.getField("gibdd_plate_skin").getState());
        // Defaults of the value configuration where it set nothing.
        assertEquals(Long.valueOf(0L), config.getField("ok_http_ping_interval").asLongField().getValue());
        assertTrue(config.getField("ok_http_ping_interval").getState());
        assertEquals(Integer.valueOf(4), config.getField("moneta_plate_max_lines").asIntField().getValue());
        StrictObjectField prebid = config.getField("prebid").asStrictObjectField();
        assertEquals("https://ib.adnxs.com/openrtb2/prebid", prebid.getField("host_url").asStringField().getValue());
        assertTrue(prebid.getField("host_url").getState());
        assertFalse(prebid.getField("enabled").getState());
        // A free object gets one child per key of the data, with the object's own state.
        assertEquals("trusted", config.getField("trusted_urls").asFreeObjectField()
                .getField("mail.example").asStringField().getValue());
    }
}
