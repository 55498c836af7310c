/*
 * Builds presenters for a screen from the context and interactor factory it is given. The fast
 * reply presenter takes the CommonDataManager instance for that context and the listener told when
 * smart replies load.
 */
package ru.pelraro.presenter;

import android.content.Context;

import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;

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

    public FastReplyPresenter createFastReplyPresenter(
            FastReplyPresenter.SmartReplyLoadedListener listener) {
        // Each call makes a new presenter.
        return new FastReplyPresenter(
                CommonDataManager.getInstance(context), listener);
    }
}
