/*
 * Decides from the configuration, stored preferences and the mail's category whether to ask about
 * the category, and records the answer. isWanted reads the two preference keys that show writes:
 * the day and the message id of the last plate shown. Under the one-per-day limit, only the mail
 * that first showed today may show again that day. Both the yes button and closing lead to answer,
 * which stores a per-mail key, sends the feedback and logs an event.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

/**
 * Asks once per categorized mail whether its category is right, where the configuration's
 * category_feedback_config turns the plate on (with is_show_one_per_day, on one mail a day: the
 * day's first mail shown with it); the answer is kept, counted and sent to the server.
 */
public class MailCategoryFeedbackViewDelegate extends AbstractPlateDelegate {

    private static final Log LOG = Log.getLog(MailCategoryFeedbackViewDelegate.class);
    /**
     * Day of the last showing as yyyyMMdd text, compared as a string with today().
     */
    private static final String SHOWN_DAY = "category_feedback_shown_day";
    /**
     * Message id of the mail last shown, which lets that same mail show again later the same day.
     */
    private static final String SHOWN_MAIL = "category_feedback_shown_mail";

    /** The mail shown and its category. */
    public interface CategoryFeedbackOwner extends PlateOwner {
        MailItemTransactionCategory getTransactionCategory();

        Long getHeaderFolderId();

        String getThreadId();
    }

    private final SharedPreferences prefs;
    private final CategoryFeedbackOwner feedbackOwner;

    public MailCategoryFeedbackViewDelegate(Activity activity, SharedPreferences prefs, MailAppAnalytics analytics,
                                            CategoryFeedbackOwner owner, PlateViewOwner viewOwner,
                                            ViewModelObtainer viewModelObtainer, CoroutineScope scope) {
        super(owner, viewOwner, activity);
        this.prefs = prefs;
        this.feedbackOwner = owner;
    }

    /**
     * One key per message id; its presence alone, true or false, marks the mail as answered.
     */
    private String answerKey() {
        return "category_feedback_" + owner.getMessageId();
    }

    @Override
    protected boolean isWanted() {
        MailItemTransactionCategory category = feedbackOwner.getTransactionCategory();
        Configuration.CategoryFeedbackConfig config = ConfigurationRepository.from(activity).getConfiguration().getCategoryFeedbackConfig();
        // For example, with one-per-day on and SHOWN_DAY equal to today, a mail qualifies only if
        // its id equals SHOWN_MAIL; on a new day the dates differ and any mail qualifies. A null
        // category, NO_CATEGORIES or a stored answer each keep the plate away.
        return config.isPlateEnabled() && (!config.isShowOnePerDay() || !today().equals(prefs.getString(SHOWN_DAY, null))
                || owner.getMessageId().equals(prefs.getString(SHOWN_MAIL, null)))
                && category != null && category != MailItemTransactionCategory.NO_CATEGORIES && !prefs.contains(answerKey());
    }

    /** The plates are applied once the page is resumed, that is the page the user sees. */
    @Override
    public void show() {
        // Written before the plate appears, so the day's slot is taken even if the user never
        // answers.
        prefs.edit().putString(SHOWN_DAY, today()).putString(SHOWN_MAIL, owner.getMessageId()).apply();
        super.show();
    }

    private static String today() {
        // Uses the formatter's default time zone, so the day changes at local midnight; Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_category_feedback_title);
        text.setText(feedbackOwner.getTransactionCategory().getTransactionInfo().getName());
        // The close button sits in the same parent as the action button and is relabelled "no";
        // close() then records the negative answer.
        Button no = (Button) ((View) action.getParent()).findViewById(R.id.plate_close);
        no.setText(R.string.plate_no);
        setAction(action, R.string.plate_yes, v -> answer(true));
    }

    /** Closing the plate is the "no" answer. */
    @Override
    protected void close() {
        answer(false);
    }

    private void answer(boolean right) {
        // Stored first, so the plate stays away even when sending fails.
        prefs.edit().putBoolean(answerKey(), right).apply();
        try {
            CommonDataManager.getInstance(activity).sendMailCategoryFeedback(new MailCategoryFeedbackCommand.Params(
                    owner.getAccountEmail(), owner.getMessageId(), feedbackOwner.getTransactionCategory().name(), right));
        } catch (AccessibilityException e) {
            // On AccessibilityException the answer stays stored locally and the event is still
            // logged; it is only not sent.
            LOG.w("Category feedback not sent", e);
        }
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(feedbackOwner.getTransactionCategory()));
        params.put("right", String.valueOf(right));
        Locator.locate(activity, EventLogger.class).logEvent("CategoryFeedback_Answer", params);
        // Calls super.close rather than close, because the override here would answer again.
        super.close();
    }
}
