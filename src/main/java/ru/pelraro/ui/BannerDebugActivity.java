/*
 * Shows the text from the launching intent's "extra_info" extra as selectable text inside a scroll
 * view, built entirely in code with no layout resource. isDebugEnabled only forwards to
 * BuildVariantHelper.isInternalBuild().
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.pelraro.util.BuildVariantHelper;

/**
 * Shows a banner's debug info (its binder's state), which the banner's debug quick action hands
 * over; that action exists in internal builds only.
 */
public class BannerDebugActivity extends Activity {

    public static boolean isDebugEnabled() {
        return BuildVariantHelper.isInternalBuild();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // Selectable so the text can be copied out; a missing extra leaves the view empty, because
        // TextView treats null text as empty.
        info.setTextIsSelectable(true);
        info.setText(getIntent().getStringExtra("extra_info"));
        // The ScrollView holds the single TextView, so long info can be scrolled.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(info);
        setContentView(scroll);
    }
}
