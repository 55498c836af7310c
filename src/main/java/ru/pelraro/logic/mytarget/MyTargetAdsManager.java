/*
 * Holds only the listener that a finished appwall ad load reports to, and its sections may be
 * null.
 */
package ru.pelraro.logic.mytarget;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.MyTargetSection;

/**
 * The ad network's appwall ads shown in the app.
 */
public interface MyTargetAdsManager {

    interface LoadAdsListener {

        void onCompleted(@Nullable List<MyTargetSection> sections);
    }
}
