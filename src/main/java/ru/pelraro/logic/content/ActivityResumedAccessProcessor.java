/*
 * onActivityNotResumed only stores the callback, and onActivityResumed triggers the retry. The
 * overridden condition additionally asks the Host whether the activity is resumed.
 */
package ru.pelraro.logic.content;

/**
 * Holds the accesses that came while the activity was not resumed and runs them once it is.
 */
public class ActivityResumedAccessProcessor extends AccessProcessor<ActivityResumedAccessProcessor.Host> {

    private static final long serialVersionUID = 1L;

    public void onActivityNotResumed(AccessCallBack callBack) {
        addAccessCallback(callBack);
    }

    public void onActivityResumed() {
        retryAccess();
    }

    /**
     * Adds the host's resumed state to the base condition with &&. Both must hold for a retry to
     * resolve the problem; a paused activity keeps the callback waiting.
     */
    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        return super.isStateGoodEnoughForProblemResolve() && getHost().isActivityResumed();
    }

    public interface Host {
        boolean isActivityResumed();
    }
}
