package ru.pelraro.presenter;

import android.content.Context;

import ru.pelraro.interactor.InteractorFactory;

/**
 * Makes a screen's presenters over its interactor factory.
 */
public class PresenterFactory {

    private final Context context;
    private final InteractorFactory interactorFactory;

    public PresenterFactory(Context context, InteractorFactory interactorFactory) {
        this.context = context;
        this.interactorFactory = interactorFactory;
    }
}
