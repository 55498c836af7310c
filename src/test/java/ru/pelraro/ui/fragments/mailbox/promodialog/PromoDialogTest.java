/*
 * One test loads two configurations in turn and opens the same mail each time through
 * openMailView. That method builds the read screen from a HeaderInfo's intent, lets the main
 * looper run, rebuilds the options menu and sends the home item to the mail view. promo() then
 * reads whatever fragment sits under the tag dialog_promote_feature among the view's child
 * fragments. With feature_info present, the tag holds the feature dialog carrying its title.
 * Without it, the tag holds the Marusia sheet on the first opening and nothing on the next.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import ru.pelraro.AppStart;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.promosheet.marusia.MarusiaPromoSheet;

/** Using the highlighted menu of the mail view brings up its promo: the feature's dialog, else a due promo sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class PromoDialogTest {

    @Test
    public void theHighlightedMenusUseShowsTheFeaturePromoElseADuePromoSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        AppStart.signIn("me@x.ru");
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app)).onActualConfigurationLoaded("{\"config\":{"
                + "\"highlights\":{\"feature_name\":\"f1\",\"highlight_enabled\":true,\"promo_enabled\":true,"
                + "\"feature_info\":{\"title\":\"News\",\"text\":\"Try it\"}},\"marusia_promo\":{\"enabled\":true}}}");

        MailViewFragment feature = openMailView(app);
        // The dialog's title argument comes from feature_info.title in the first configuration,
        // here "News".
        assertTrue(((DialogPromoManager.PromoFeatureDialog) promo(feature)).requireArguments().getString("title").equals("News"));

        // a highlight with no feature of its own
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app)).onActualConfigurationLoaded("{\"config\":{"
                + "\"highlights\":{\"feature_name\":\"f2\",\"highlight_enabled\":true,\"mark_as_promoted_enabled\":true},"
                + "\"marusia_promo\":{\"enabled\":true}}}");
        // The second configuration's highlight has no feature_info while marusia_promo stays
        // enabled, so the same tag holds the sheet instead.
        MailViewFragment sheet = openMailView(app);
        assertEquals(MarusiaPromoSheet.class, promo(sheet).getClass());
        // A further opening under the same configuration finds nothing under the tag, so here the
        // sheet is shown only once.
        assertNull(promo(openMailView(app)));
    }

    private static MailViewFragment openMailView(Application app) {
        HeaderInfo header = new HeaderInfo("1", "me@x.ru", 0, "Ann <ann@x.ru>", "Lunch", null);
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class, header.getViewActivityIntent(app)).setup().get();
        // Draining the main looper lets the read screen's fragments attach, so that
        // AppStart.findMailView can find the mail view.
        shadowOf(Looper.getMainLooper()).idle();
        MailViewFragment mailView = AppStart.findMailView(read.getSupportFragmentManager());
        read.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // The selection goes straight to onOptionsItemSelected with android.R.id.home; the looper
        // is drained after it so the promo's fragment transaction has run before promo() looks.
        mailView.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        return mailView;
    }

    private static Fragment promo(MailViewFragment mailView) {
        return mailView.getChildFragmentManager().findFragmentByTag("dialog_promote_feature");
    }
}
