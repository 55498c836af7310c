/*
 * Adds snackbars to the advertising fragment. onCreateView builds a MailSnackbarUpdaterImpl on a
 * coordinator layout, anchored when the subclass gives an anchor id, and wraps it in a
 * SendingMessageSnackBarUpdater that turns message-sending progress into snackbars. onStart
 * attaches and starts both, and onStop detaches and stops them and removes this fragment from
 * SendMessageProgressReceiver. Both updaters are created in onCreateView, so the start and stop
 * callbacks depend on it having run.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.my.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.SendingMessageSnackBarUpdater;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.fragments.SnackBarAnchorIdProvider;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.utils.Locator;

public abstract class BaseAdvertisingWithSnackBarFragment extends BaseAdvertisingFragment implements ProgressListener<SendMessageProgressDetachableStatus>, SnackbarUpdater,
        SnackBarAnchorIdProvider {

    private SendingMessageSnackBarUpdater sendingSnackBarUpdater;
    protected SnackbarUpdaterImpl snackbarUpdater;

    @Override
    protected View getCoordinatorLayout() {
        // The activity's snack_bar_container takes priority; the superclass's view is used only
        // when the activity has none.
        View coordinatorLayout = getActivity().findViewById(R.id.snack_bar_container);
        if (coordinatorLayout != null) {
            return coordinatorLayout;
        }
        return super.getCoordinatorLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // A coordinator inside the fragment's own view is preferred, and the fallback result is
        // cast to ViewGroup.
        ViewGroup coordinatorLayout = findCoordinatorLayout(root);
        if (coordinatorLayout == null) {
            coordinatorLayout = (ViewGroup) getCoordinatorLayout();
        }
        int anchorId = getSnackBarAnchorId();
        // View.NO_ID, the default from getSnackBarAnchorId, builds an unanchored updater;
        // subclasses override that method to anchor snackbars to a view.
        if (anchorId != View.NO_ID) {
            snackbarUpdater = new MailSnackbarUpdaterImpl(coordinatorLayout,
                    inflater, getContext(), anchorId);
        } else {
            snackbarUpdater = new MailSnackbarUpdaterImpl(coordinatorLayout,
                    inflater, getContext());
        }
        sendingSnackBarUpdater = new SendingMessageSnackBarUpdater(getContext(), snackbarUpdater);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendingSnackBarUpdater.attach(this);
        snackbarUpdater.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        sendingSnackBarUpdater.detach();
        snackbarUpdater.onStop();
        Locator.from(getContext()).locate(SendMessageProgressReceiver.class).removeListener(this);
    }

    @Override
    public boolean onSnackbarShown(@NotNull SnackbarParams snackbarParams) {
        // Hands the params to the updater and always reports the snackbar as shown.
        snackbarUpdater.show(snackbarParams);
        return true;
    }

    public int getSnackBarAnchorId() {
        return View.NO_ID;
    }

    /**
     * Overridable so subclasses whose layout has a different coordinator id can supply it; a null
     * result triggers the fallback in onCreateView.
     */
    protected ViewGroup findCoordinatorLayout(View root) {
        return (ViewGroup) root.findViewById(R.id.coordinator_layout);
    }

    @Override
    public void updateProgress(SendMessageProgressDetachableStatus data) {
        sendingSnackBarUpdater.onProgressUpdated(data);
    }

    @Override
    public void onSnackbarAdded(@NonNull SnackbarParams snackbarParams) {
        snackbarUpdater.onSnackbarAdded(snackbarParams);
    }

    @Override
    public void onSnackbarChanged(@NonNull SnackbarParams oldState, @NonNull SnackbarParams newState) {
        snackbarUpdater.onSnackbarChanged(oldState, newState);
    }
}
