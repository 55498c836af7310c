/*
 * Turns a URL into a PendingAction through a command run on the request arbiter. The command asks
 * the universal link manager for the URI to open and builds a VIEW intent for it. The caller gets
 * an ObservableFuture and performs the action later against a ContextExecutor, for instance
 * through PendingActionObserver.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.utils.Locator;

/**
 * Opens the app's screens by their action and turns links into the action that opens them: a
 * link the app handles itself opens in the app, any other in the browser.
 */
public class Navigator {

    private final Context context;

    public Navigator(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The string resource holds the action name, and setting the package limits delivery to this
     * app's own components.
     */
    public Intent createActionIntent(int actionResId) {
        return new Intent(context.getString(actionResId)).setPackage(context.getPackageName());
    }

    public ObservableFuture<PendingAction> resolve(String url) {
        return new ResolveCommand(url).execute(Locator.locate(context, RequestArbiter.class));
    }

    /**
     * A deeplink or a web link, as an ad carries it.
     */
    public ObservableFuture<PendingAction> navigate(String url) {
        return resolve(url);
    }

    private class ResolveCommand extends Command<String, PendingAction> {

        ResolveCommand(String url) {
            super(url);
        }

        @Override
        protected PendingAction onExecute(ExecutorSelector executorSelector) {
            Uri uri = Locator.locate(context, UniversalLinkManager.class).resolve(getParams());
            // The intent is first limited to this app. If no activity of the app handles the URI,
            // the package is cleared so the system may choose any app, such as a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                intent.setPackage(null);
            }
            return new StartActivityAction(intent);
        }
    }
}
