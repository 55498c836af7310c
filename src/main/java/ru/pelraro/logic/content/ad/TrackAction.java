/*
 * Immutable pair of the provider that filled a banner and the action the user took on it, set once
 * in the constructor and only read afterwards.
 */
package ru.pelraro.logic.content.ad;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;

/**
 * A user action on a banner, with the provider that filled it.
 */
public class TrackAction {

    private final AdsProvider provider;
    private final ActionType actionType;

    public TrackAction(AdsProvider provider, ActionType actionType) {
        this.provider = provider;
        this.actionType = actionType;
    }

    public AdsProvider getProvider() {
        return provider;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
