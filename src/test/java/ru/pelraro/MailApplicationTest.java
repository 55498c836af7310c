package ru.pelraro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.LogCollector;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class MailApplicationTest {

    @Test
    public void startRunsTheSetUpSteps() {
        Locator locator = Locator.from(RuntimeEnvironment.getApplication());
        assertNotNull(locator.locate(DirectoryRepository.class));
        // SetUpApplicationLogging: the in-memory handler is the LogCollector and got its first line.
        LogCollector logs = locator.locate(LogCollector.class);
        assertTrue(String.valueOf(logs.getLogs()), logs.getLogs().toString().contains("SetUpApplicationLogging: Logging initiated"));
        assertTrue(DirectoryRepository.from(RuntimeEnvironment.getApplication()).getLogsDirectory().isDirectory());
    }
}
