/*
 * Shows one checkbox as the whole screen, filled from the data manager, and writes each change
 * straight back to it.
 */
package ru.pelraro.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import com.my.mail.R;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The user's newsletter subscription: whether the current account receives the portal's
 * newsletters.
 */
public class SubscriptionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataManager dataManager = CommonDataManager.getInstance(this);
        CheckBox newsletters = new CheckBox(this);
        newsletters.setText(R.string.subscriptions_newsletters);
        newsletters.setChecked(dataManager.isNewslettersAccepted());
        // The listener is set after setChecked, so filling in the saved state does not write it
        // back.
        newsletters.setOnCheckedChangeListener((view, checked) -> dataManager.setAcceptReceiveNewsletters(checked));
        setContentView(newsletters);
    }
}
