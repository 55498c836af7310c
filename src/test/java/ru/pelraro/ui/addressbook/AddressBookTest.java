/*
 * Checks the address book screen, built from AddressBookActivity.newIntent, against the contacts
 * the server holds for the signed-in account. The first test reads the list's rows and opens a
 * contact's card. The second checks that a tap hands the picked contact back when another activity
 * asked for one. Each test starts its own server and signs in, and it waits through
 * AppStart.awaitIdle for the contacts to load before reading rows.
 */
package ru.pelraro.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.addressbook.card.ContactActivity;

/** The address book lists the contacts the mail server holds for the account, and opens one's card. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;

    @Before
    public void signIn() throws Exception {
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        MailServerHarness.signIn(app, "anna@mail.test", "anna-secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheServersContactsAndOpensOne() throws Exception {
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, AddressBookActivity.newIntent(app)).setup().get();
        AppStart.awaitIdle();

        RecyclerView list = book.findViewById(R.id.address_book_list);
        List<String> rows = new ArrayList<>();
        // Reads only the row views the list laid out during setup, so all five contacts must fit
        // on screen to appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.contact_name) + " " + text(list.getChildAt(i), R.id.contact_email));
        }
        // Expected in alphabetical order by name; each row is the name followed by the address.
        assertEquals("[Boris Petrov boris@mail.test, Clara Ivanova clara@mail.test, Dmitry Orlov dmitry@mail.test, "
                + "Prize Office prize@lottery.test, Rail Tickets tickets@rail.test]", rows.toString());

        // Row 1 is Clara's. The tap only records the card's intent, so the card is built from that
        // intent to check what it shows.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(book).getNextStartedActivity();
        ContactActivity card = Robolectric.buildActivity(ContactActivity.class, opened).setup().get();
        assertEquals("Clara Ivanova", text(card.getWindow().getDecorView(), R.id.contact_card_name));
        assertEquals("clara@mail.test", text(card.getWindow().getDecorView(), R.id.contact_card_email));
    }

    @Test
    public void aCallerThatAskedForAContactGetsThePickedOne() throws Exception {
        ActivityController<AddressBookActivity> controller = Robolectric.buildActivity(AddressBookActivity.class,
                AddressBookActivity.newIntent(app));
        // Set before setup, so the activity is created already knowing it was started for a
        // result. With a caller set, a tap returns the contact instead of opening the card.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(app, SearchActivity.class));
        AddressBookActivity book = controller.setup().get();
        AppStart.awaitIdle();

        ((RecyclerView) book.findViewById(R.id.address_book_list)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertEquals("contact_chosen", shadowOf(book).getResultIntent().getStringExtra("user_action"));
        assertEquals("boris@mail.test", shadowOf(book).getResultIntent().getStringExtra("contact_email"));
        // No card is opened while picking.
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
