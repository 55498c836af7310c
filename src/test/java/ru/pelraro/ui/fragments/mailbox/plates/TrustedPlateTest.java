package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.AppStart;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;

/** On the read screen, a mail whose header carries the sender's verified mark (BIMI) calls for the trusted plate. */
@RunWith(RobolectricTestRunner.class)
public class TrustedPlateTest {

    @Test
    public void aVerifiedSendersMailCallsForTheTrustedPlate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        CommonDataManager dataManager = AppStart.signIn("me@x.ru");
        Dao<MailMessage, Integer> messages = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class);
        MailMessage header = new MailMessage("me@x.ru", "1", 0);
        messages.create(header);
        dataManager.getMailCache().getMessageCache().putItem(header.getGeneratedId(), header);
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class,
                new HeaderInfo("1", "me@x.ru", 0, "Ann <ann@x.ru>", "Lunch", null).getViewActivityIntent(app)).setup().get();
        AppStart.awaitIdle();
        TrustedMailViewDelegate plate = AppStart.findMailView(read.getSupportFragmentManager()).getTrustedMailDelegate();
        assertFalse(plate.shouldShow());

        messages.updateRaw("UPDATE " + MailMessage.TABLE_NAME + " SET is_bimi_msg = 1 WHERE id = ?", String.valueOf(header.getGeneratedId()));
        messages.refresh(header);
        assertTrue(plate.shouldShow());
    }
}
