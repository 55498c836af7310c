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

    public ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter createFastReplyPresenter(
            ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter.SmartReplyLoadedListener listener) {
        return new ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter(
                ru.pelraro.logic.content.impl.CommonDataManager.getInstance(context), listener);
    }
}
