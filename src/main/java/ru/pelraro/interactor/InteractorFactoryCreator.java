/*
 * Static builders of InteractorFactory from an activity. Both pass the activity's application
 * context, and the shorter one leaves the auth executor null.
 */
package ru.pelraro.interactor;

import androidx.fragment.app.FragmentActivity;

import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainer;

public final class InteractorFactoryCreator {

    /**
     * Not instantiable; only the static methods are used.
     */
    private InteractorFactoryCreator() {
    }

    public static InteractorFactory create(FragmentActivity activity, InteractorObtainer obtainer, InteractorAccessInvoker accessInvoker) {
        // Delegates with a null executor, for screens without authorized operations.
        return create(activity, obtainer, accessInvoker, null);
    }

    public static InteractorFactory create(FragmentActivity activity, InteractorObtainer obtainer, InteractorAccessInvoker accessInvoker,
                                           AuthOperationExecutor authOperationExecutor) {
        // Only the application context is stored, so the factory never holds the activity itself.
        return new InteractorFactory(activity.getApplicationContext(), obtainer, accessInvoker, authOperationExecutor);
    }
}
