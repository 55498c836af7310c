/*
 * Wraps the mail view's creation: subclasses build their view in onCreateMailView. Any
 * RuntimeException thrown there is logged, reported through onInitializationError and replaced by
 * an empty FrameLayout.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The mail view's base: its view is made by onCreateMailView, and when that fails (the system web
 * view cannot be created) the fragment gets an empty view and hears onInitializationError instead
 * of crashing the screen.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewBaseFragment")
public abstract class MailViewBaseFragment extends AbstractAccessFragment {

    private static final Log LOG = Log.getLog(MailViewBaseFragment.class);

    public abstract View onCreateMailView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only RuntimeException is caught; an Error still propagates.
        try {
            return onCreateMailView(inflater, container, savedInstanceState);
        } catch (RuntimeException e) {
            LOG.e("Mail view cannot be created", e);
            onInitializationError();
            // onViewCreated still runs with this empty view, so subclass code there must not
            // assume the mail layout exists.
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * The default only logs a warning; subclasses override it to react.
     */
    protected void onInitializationError() {
        LOG.w("Mail view initialization failed");
    }
}
