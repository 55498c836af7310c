/*
 * A fragment that offers undo for operations. It shows a snackbar with an undo button for an
 * Undoable, calls undo when the button is pressed and flush when the snackbar is dismissed. It can
 * also reattach itself to a pending detachable whose id arrives in an intent extra.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.my.mail.R;

import ru.pelraro.logic.cmd.UndoListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.snackbar.SnackbarAdapterCallback;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.sound.Sound;
import ru.pelraro.util.sound.SoundService;

@LogConfig(logLevel = Level.D, logTag = "AbstractUndoHandlerFragment")
public class AbstractUndoHandlerFragment extends AbstractAccessFragment implements UndoListener {

    private static final Log LOG = Log.getLog(AbstractUndoHandlerFragment.class);

    /**
     * The extra holds a numeric id as text. An empty or missing value does nothing, a non-numeric
     * one throws NumberFormatException, and an id not found in the registry is ignored.
     */
    public void handleUndoIntent(Intent intent) {
        if (intent != null) {
            String id = intent.getStringExtra("extra_undo");
            if (!TextUtils.isEmpty(id)) {
                int undoId = Integer.parseInt(id);
                Detachable detachable = (Detachable) DetachableRegistryImpl.from(getContext()).get(undoId);
                if (detachable != null) {
                    detachable.onAttach(this);
                }
            }
        }
    }

    @Override
    public void showUndoSnackbar(final Undoable undoable, String progressLabel, Sound sound) {
        // The duration comes from the user's undo timeout setting, narrowed to int.
        SnackbarParams params = new SnackbarParams()
                .duration((int) BaseSettingsActivity.getUndoTimeout(getContext()))
                .message(progressLabel)
                .callback(new SnackbarCallback(undoable));
        View.OnClickListener listener = (v) -> onUndoClicked(undoable, v);
        params.action(getString(R.string.undo_button), listener);
        ((SnackbarUpdater) getActivity()).showSnackbar(params);
        // The sound is optional; null skips playback.
        if (sound != null) {
            SoundService.getInstance(getContext()).play(sound);
        }
    }

    private static void onUndoClicked(Undoable undoable, View v) {
        undoable.undo();
    }

    @Override
    public void onUndoFinished() {
    }

    private static class SnackbarCallback extends SnackbarAdapterCallback {

        private final Undoable undoable;

        private SnackbarCallback(Undoable undoable) {
            this.undoable = undoable;
        }

        @Override
        public void onShown() {
            LOG.d("onShown()");
        }

        @Override
        public void onDismissed() {
            LOG.d("onDismissed()");
            undoable.flush();
        }
    }
}
