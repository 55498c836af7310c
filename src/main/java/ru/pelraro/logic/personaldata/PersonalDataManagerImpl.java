/*
 * Keeps the four collaborators it is built with and adds no behaviour to the empty interface it
 * implements.
 */
package ru.pelraro.logic.personaldata;

import android.content.Context;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The data manager's personal data processing: the accounts it knows, the executor its requests
 * run on, and the content it observes.
 */
public class PersonalDataManagerImpl implements PersonalDataProcessingManager {

    private final Context context;
    private final DataManager dataManager;
    private final ExecutorSelector executorSelector;
    private final ResourceObservable observable;

    public PersonalDataManagerImpl(Context context, DataManager dataManager, ExecutorSelector executorSelector,
                                   ResourceObservable observable) {
        // Only the application context is kept, so passing in an activity does not tie that
        // activity's lifetime to this object.
        this.context = context.getApplicationContext();
        this.dataManager = dataManager;
        this.executorSelector = executorSelector;
        this.observable = observable;
    }
}
