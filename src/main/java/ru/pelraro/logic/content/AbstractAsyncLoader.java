/*
 * Keeps the last result of an AsyncTaskLoader so that starting again re-delivers it instead of
 * loading. Results that are dropped on cancel or reset go to releaseResult, a no-op hook that
 * subclasses override to free them.
 */
package ru.pelraro.logic.content;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class AbstractAsyncLoader<D> extends AsyncTaskLoader<D> {

    private D mLastResult;

    public AbstractAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D result) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            if (result != null) {
                releaseResult(result);
            }
        }

        mLastResult = result;
        // While the loader is stopped the result is only stored, and onStartLoading delivers it
        // later.
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    public void onCanceled(D result) {
        super.onCanceled(result);
        releaseResult(result);
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();    //ensure the loader is stopped

        if (mLastResult != null) {
            releaseResult(mLastResult);
            mLastResult = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (mLastResult!=null) {
            deliverResult(mLastResult);
        }
        else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * Receives results the loader no longer hands out.
     */
    protected void releaseResult(D result) {
        // do nothing here
    }
}
