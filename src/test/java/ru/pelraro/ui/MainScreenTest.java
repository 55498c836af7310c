package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.pelraro.AppStart;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.impl.CommonDataManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theListShowsTheFoldersMails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account("me@x.ru", "com.my.mail");
        accounts.addAccountExplicitly(account, "p", null);
        accounts.setAuthToken(account, "ru.pelraro", "session");
        CommonDataManager dataManager = CommonDataManager.getInstance(app);
        dataManager.setAccountProfile(new MailboxProfile("me@x.ru", "p"));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            MailMessage m = new MailMessage("me@x.ru", "10" + i, 0);
            m.setFrom("Ann <ann@x.ru>");
            m.setSubject(i == 1 ? "" : "Subject " + i);
            m.setDate(new Date(1000000L * (i + 1)));
            OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class).create(m);
        }
        MailsActivity activity = Robolectric.buildActivity(MailsActivity.class).setup().get();
        AppStart.awaitIdle();
        RecyclerView list = activity.findViewById(com.my.mail.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        System.out.println("ITEMS " + list.getAdapter().getItemCount() + " TEXTS " + texts);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
