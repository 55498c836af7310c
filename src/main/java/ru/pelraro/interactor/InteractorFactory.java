/*
 * Bundles the application context, the interactor obtainer, the access invoker and the optional
 * auth executor into one immutable holder. The constructor fills it once, and
 * InteractorFactoryCreator builds it from an activity.
 */
package ru.pelraro.interactor;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainer;

/**
 * What a screen's interactors are made with: the app context, the screen's obtainer that keeps
 * them, the invoker of their data accesses and, on fragments, the executor of authorized operations.
 */
public class InteractorFactory {

    private final Context context;
    private final InteractorObtainer obtainer;
    private final InteractorAccessInvoker accessInvoker;
    /**
     * Null where the factory was built for a screen without authorized operations, which is what
     * the three-argument creator does.
     */
    @Nullable
    private final AuthOperationExecutor authOperationExecutor;

    public InteractorFactory(Context context, InteractorObtainer obtainer, InteractorAccessInvoker accessInvoker,
                             @Nullable AuthOperationExecutor authOperationExecutor) {
        // The creator passes the application context, so holding it here doesn't keep an activity
        // alive.
        this.context = context;
        this.obtainer = obtainer;
        this.accessInvoker = accessInvoker;
        this.authOperationExecutor = authOperationExecutor;
    }
}
