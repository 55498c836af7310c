/*
 * Loads a configuration with a highlights section into the app's configuration repository and
 * checks that a MailAppPromoManager offers that feature with its title. After markPromoFeature, a
 * second manager built on the same application offers nothing: no promo, no highlight and no
 * feature. Since the second manager is a new object, the mark has to outlive the first instance.
 */
package ru.pelraro.logic.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class MailAppPromoManagerTest {

    @Test
    public void promotedFeatureIsNotOfferedAgain() {
        // The repository is cast to ConfigurationRepositoryImpl to call
        // onActualConfigurationLoaded, which here stands in for a fetched document with promo and
        // highlight both enabled.
        Application app = RuntimeEnvironment.getApplication();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app)).onActualConfigurationLoaded(
                "{\"config\":{\"highlights\":{\"feature_name\":\"calendar\",\"promo_enabled\":true,"
                        + "\"highlight_enabled\":true,\"feature_info\":{\"title\":\"Calendar\",\"text\":\"Now in mail\"}}}}");

        MailAppPromoManager manager = new MailAppPromoManager(app);
        assertTrue(manager.isPromoAvailable());
        PromoFeature feature = manager.getPromoFeature();
        assertEquals("Calendar", feature.getTitle());
        // Marking is the only step between the two managers, so it alone turns the offer off.
        manager.markPromoFeature(feature);

        MailAppPromoManager restarted = new MailAppPromoManager(app);
        assertFalse(restarted.isPromoAvailable());
        assertFalse(restarted.isHighlightActive());
        assertNull(restarted.getPromoFeature());
    }
}
