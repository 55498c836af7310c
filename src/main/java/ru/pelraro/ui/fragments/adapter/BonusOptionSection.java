/*
 * Decides once, from the configuration, whether the section has one entry or none. Binding that
 * entry shows its title in a platform list row; tapping it opens the bonus screen.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mail.R;

import java.util.Collections;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.bonus.BonusActivity;

/**
 * The options list's entry of the offline bonuses, where the configuration's bonus_offline turns
 * them on: it opens the bonus screen.
 */
public class BonusOptionSection extends OptionSection<OptionsAdapter.OptionItemInfo> {

    public BonusOptionSection(Context context) {
        // Read only at construction, so a later change to the configuration does not add or remove
        // the entry. An empty list leaves the section with nothing to show.
        super(context, ConfigurationRepository.from(context).getConfiguration().getBonusOfflineSettings().isEnabled()
                ? Collections.singletonList(new OptionsAdapter.OptionItemInfo(context.getString(R.string.bonus_offline_toolbar_title)))
                : Collections.<OptionsAdapter.OptionItemInfo>emptyList());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. It must therefore come from the same simple_list_item_1
        // layout, whose root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getTitle());
        // The screen is started from the section's own context.
        view.setOnClickListener(v -> sectionContext.startActivity(new Intent(sectionContext, BonusActivity.class)));
        return view;
    }
}
