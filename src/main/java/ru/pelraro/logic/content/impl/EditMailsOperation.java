/*
 * Abstract mail edit whose builder writes straight into one operation instance. A subclass
 * supplies the dialog from a dialog factory, and run attaches that dialog to the fragment manager,
 * tagged with the subclass's simple name and with the request code set. The fields are protected
 * so the subclass's createDialog can pass the folder, editor and undo pieces to the factory.
 */
package ru.pelraro.logic.content.impl;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * An edit of mails started from a screen: it shows the dialog that runs the edit, offers its undo
 * and reports the result to the screen under the request code.
 */
public abstract class EditMailsOperation {

    protected long folderId;
    protected UndoStringProvider undoStringProvider;
    protected UndoPreparedListener undoListener;
    protected EditorFactory editorFactory;
    /**
     * setMailIds replaces this with a copy, so later changes to the caller's list do not reach the
     * operation.
     */
    protected List<String> mailIds = new ArrayList<>();
    protected AccessCallBackHolder accessCallBackHolder;
    private FragmentManager fragmentManager;
    private RequestCode requestCode;
    private WaitForActionDialogComplereFactory dialogFactory;

    protected abstract ResultReceiverDialog createDialog(WaitForActionDialogComplereFactory factory);

    public void run() {
        // Falls back to a new default factory when none was set.
        ResultReceiverDialog dialog = createDialog(dialogFactory != null ? dialogFactory : new WaitForActionDialogComplereFactory());
        dialog.setRequestCode(requestCode);
        // fragmentManager must be set first, by the builder or by run(FragmentManager,
        // RequestCode), or this throws NullPointerException. commitAllowingStateLoss commits even
        // after the host has saved its state, in which case the dialog may be lost when the host
        // is restored.
        fragmentManager.beginTransaction().add(dialog, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void execute() {
        // Same as run().
        run();
    }

    public abstract static class Builder {
        /**
         * Every setter mutates this one instance, so build returns the same object each time, and
         * a setter called after build still changes it.
         */
        private final EditMailsOperation operation;

        protected Builder(EditMailsOperation operation) {
            this.operation = operation;
        }

        public Builder setFolderId(long folderId) {
            operation.folderId = folderId;
            return this;
        }

        public Builder setUndoStringProvider(UndoStringProvider undoStringProvider) {
            operation.undoStringProvider = undoStringProvider;
            return this;
        }

        public Builder setUndoListener(UndoPreparedListener undoListener) {
            operation.undoListener = undoListener;
            return this;
        }

        public Builder setEditorFactory(EditorFactory editorFactory) {
            operation.editorFactory = editorFactory;
            return this;
        }

        public Builder setMailIds(List<String> mailIds) {
            operation.mailIds = new ArrayList<>(mailIds);
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            operation.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setRequestCode(RequestCode requestCode) {
            operation.requestCode = requestCode;
            return this;
        }

        public Builder setDialogFactory(WaitForActionDialogComplereFactory dialogFactory) {
            operation.dialogFactory = dialogFactory;
            return this;
        }

        public Builder setCompleteFactory(WaitForActionDialogComplereFactory completeFactory) {
            // Alias of setDialogFactory.
            return setDialogFactory(completeFactory);
        }

        public Builder setAccessCallBackHolder(AccessCallBackHolder accessCallBackHolder) {
            operation.accessCallBackHolder = accessCallBackHolder;
            return this;
        }

        public EditMailsOperation build() {
            return operation;
        }
    }

    /** Runs the operation from a dialog that confirmed it, in its fragment manager and under its request code. */
    public void run(FragmentManager fragmentManager, RequestCode requestCode) {
        // Overwrites any manager and request code given to the builder before the dialog is shown.
        this.fragmentManager = fragmentManager;
        this.requestCode = requestCode;
        run();
    }
}
