/*
 * Makes a PresenterFactory for an activity, passing the application context so the factory keeps
 * no reference to the activity itself.
 */
package ru.pelraro.presenter;

import androidx.fragment.app.FragmentActivity;

import ru.pelraro.interactor.InteractorFactory;

public final class PresenterFactoryCreator {

    private PresenterFactoryCreator() {
    }

    public static PresenterFactory create(FragmentActivity activity, InteractorFactory interactorFactory) {
        return new PresenterFactory(activity.getApplicationContext(), interactorFactory);
    }
}
