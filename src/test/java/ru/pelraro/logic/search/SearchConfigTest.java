package ru.pelraro.logic.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class SearchConfigTest {

    @Test
    public void searchConfigIsBuiltFromTheCurrentConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SearchConfig.from(app).isNewSearchEnabled());

        ConfigurationRepositoryImpl repository = (ConfigurationRepositoryImpl) ConfigurationRepository.from(app);
        repository.onActualConfigurationLoaded("{\"config\":{\"search\":{\"new_mails_search_enabled\":true}}}");
        assertTrue(SearchConfig.from(app).isNewSearchEnabled());

        // Forcing the old search turns the new one off even where it is enabled.
        repository.onActualConfigurationLoaded("{\"config\":{\"search\":{\"new_mails_search_enabled\":true,\"force_old_mail_search\":true}}}");
        assertFalse(SearchConfig.from(app).isNewSearchEnabled());
    }
}
