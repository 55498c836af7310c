/*
 * Writes a map from login to a SparseArray of Helper records with UpdateHelpersOnDiskCommand,
 * reads it back with ReadHelpersFromDiskCommand and checks every field of the record survives the
 * round trip. It then overwrites the file with an entry whose helper object is empty and expects
 * the read to give null for the whole map. Both commands run on the default executor selector, and
 * each wait is limited to five seconds.
 */
package ru.pelraro.logic.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

@RunWith(RobolectricTestRunner.class)
public class HelpersOnDiskTest {

    /**
     * TemporaryFolder gives the test a fresh root that JUnit removes afterwards, so no helpers
     * file is left from an earlier run.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ExecutorSelector selector = ExecutorSelectors.defaultSelector();

    @Test
    public void helpersWrittenToDiskAreReadBack() throws Exception {
        // The "helpers" subfolder is not created here, so the write has to reach that path on its
        // own before the read can find the file.
        String path = new File(folder.getRoot(), "helpers/helpers.json").getPath();
        SparseArray<Helper> helpers = new SparseArray<>();
        // The constructor arguments come back as state, time, show count and close count, as the
        // getters below confirm.
        helpers.put(12, new Helper(true, 1700L, 3, 1));
        Map<String, SparseArray<Helper>> byLogin = new HashMap<>();
        byLogin.put("a@b.ru", helpers);

        assertTrue(new UpdateHelpersOnDiskCommand(byLogin, path).execute(selector).getOrThrow(5, TimeUnit.SECONDS));
        Map<String, SparseArray<Helper>> read = new ReadHelpersFromDiskCommand(path).execute(selector).getOrThrow(5, TimeUnit.SECONDS);

        Helper helper = read.get("a@b.ru").get(12);
        assertTrue(helper.getState());
        assertEquals(1700L, helper.getTime());
        assertEquals(3, helper.getShowCount());
        assertEquals(1, helper.getCloseCount());

        // Key 12 is written as a JSON string and its object has none of the fields; the null
        // result shows that one unreadable entry voids the whole read, not just that helper.
        Files.write(new File(path).toPath(), "{\"a@b.ru\":{\"12\":{}}}".getBytes(StandardCharsets.UTF_8));
        assertNull(new ReadHelpersFromDiskCommand(path).execute(selector).getOrThrow(5, TimeUnit.SECONDS));
    }
}
