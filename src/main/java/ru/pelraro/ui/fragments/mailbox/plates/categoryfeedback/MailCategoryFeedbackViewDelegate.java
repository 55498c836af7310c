package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import java.util.HashMap;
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
 * category_feedback_config turns the plate on (with is_show_one_per_day, not again on the day of
 * an answer); the answer is kept, counted and sent to the server.
 */
public class MailCategoryFeedbackViewDelegate extends AbstractPlateDelegate {

    private static final Log LOG = Log.getLog(MailCategoryFeedbackViewDelegate.class);
    private static final String ANSWERED_AT = "category_feedback_answered_at";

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

    private String answerKey() {
        return "category_feedback_" + owner.getMessageId();
    }

    @Override
    protected boolean isWanted() {
        MailItemTransactionCategory category = feedbackOwner.getTransactionCategory();
        Configuration.CategoryFeedbackConfig config = ConfigurationRepository.from(activity).getConfiguration().getCategoryFeedbackConfig();
        return config.isPlateEnabled() && !(config.isShowOnePerDay() && DateUtils.isToday(prefs.getLong(ANSWERED_AT, 0L)))
                && category != null && category != MailItemTransactionCategory.NO_CATEGORIES && !prefs.contains(answerKey());
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_category_feedback_title);
        text.setText(feedbackOwner.getTransactionCategory().getTransactionInfo().getName());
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
        prefs.edit().putBoolean(answerKey(), right).putLong(ANSWERED_AT, System.currentTimeMillis()).apply();
        try {
            CommonDataManager.getInstance(activity).sendMailCategoryFeedback(new MailCategoryFeedbackCommand.Params(
                    owner.getAccountEmail(), owner.getMessageId(), feedbackOwner.getTransactionCategory().name(), right));
        } catch (AccessibilityException e) {
            LOG.w("Category feedback not sent", e);
        }
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(feedbackOwner.getTransactionCategory()));
        params.put("right", String.valueOf(right));
        Locator.locate(activity, EventLogger.class).logEvent("CategoryFeedback_Answer", params);
        super.close();
    }
}
