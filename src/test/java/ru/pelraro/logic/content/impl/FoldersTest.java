/*
 * Signs in and stores a trash folder, then marks it hidden through raw SQL. The test puts an inbox
 * and that trash into the folder cache, then compares getAllFolders, getFolders and canShowFolder
 * for the two ids.
 */
package ru.pelraro.logic.content.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.AppStart;
import ru.pelraro.data.cache.FoldersCache;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.AccessCallBackHolder;

/** All folders hold the hidden ones too; a hidden trash is left out of the shown folders and may not be shown. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    @Test
    public void allFoldersHoldTheHiddenTrashThatTheShownFoldersLeaveOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        DefaultDataManagerImpl dataManager = (DefaultDataManagerImpl) AppStart.signIn("me@x.ru");
        Dao<MailBoxFolder, Long> dao = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailBoxFolder.class);
        MailBoxFolder trash = new MailBoxFolder("me@x.ru", MailBoxFolder.FOLDER_ID_TRASH, "Trash");
        // The row is created first and share_type is then set to 'HIDE' by raw SQL on _id. refresh
        // reloads the entity, so the cached trash carries the hidden value.
        dao.create(trash);
        dao.updateRaw("UPDATE " + MailBoxFolder.TABLE_NAME + " SET share_type = 'HIDE' WHERE _id = ?", String.valueOf(MailBoxFolder.FOLDER_ID_TRASH));
        dao.refresh(trash);
        FoldersCache cache = dataManager.getMailCache().getFoldersCache();
        // Cache keys are folder ids, and the inbox uses id 0.
        cache.putItem(0L, new MailBoxFolder("me@x.ru", 0, "Inbox"));
        cache.putItem(MailBoxFolder.FOLDER_ID_TRASH, trash);
        // A holder with neither delegate nor callback.
        AccessCallBackHolder holder = new AccessCallBackHolder(null, null);

        // getAllFolders counts both cached folders, the hidden trash included.
        assertEquals(2, dataManager.getAllFolders(holder).size());
        // The shown list must leave the trash out, and canShowFolder must refuse it while allowing
        // the inbox.
        assertFalse(ids(dataManager.getFolders(holder)).contains(MailBoxFolder.FOLDER_ID_TRASH));
        assertFalse(dataManager.canShowFolder(MailBoxFolder.FOLDER_ID_TRASH));
        assertTrue(dataManager.canShowFolder(0));
    }

    private static List<Long> ids(List<MailBoxFolder> folders) {
        List<Long> ids = new ArrayList<>();
        for (MailBoxFolder folder : folders) {
            ids.add(folder.getId());
        }
        return ids;
    }
}
