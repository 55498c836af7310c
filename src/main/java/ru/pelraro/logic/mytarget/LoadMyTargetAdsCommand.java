/*
 * Turns a list of appwall ad wrappers into adapter sections, one for each ad whose banner load
 * returns something. It runs on the executor named "NETWORK", and the sections keep the order of
 * the input list.
 */
package ru.pelraro.logic.mytarget;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;

/**
 * Loads the appwall ads one after another and makes a section of each that brought banners.
 */
public class LoadMyTargetAdsCommand extends Command<List<AppwallAdWrapper>, List<MyTargetSection>> {

    private final Context context;

    public LoadMyTargetAdsCommand(Context context, List<AppwallAdWrapper> ads) {
        super(ads);
        this.context = context;
    }

    @Override
    protected List<MyTargetSection> onExecute(ExecutorSelector executorSelector) {
        List<MyTargetSection> sections = new ArrayList<>();
        // The ads load one after another in this loop. An ad with no banners is dropped and the
        // others keep their order, and an empty input gives an empty list, never null.
        for (AppwallAdWrapper ad : getParams()) {
            if (!ad.loadBanners().isEmpty()) {
                sections.add(new MyTargetSection(context, ad));
            }
        }
        return sections;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("NETWORK");
    }
}
