/*
 * Holds the ids an edit acts on together with its EditOperationContextImpl. MailsEditorFactory and
 * ThreadEditorFactory differ only in whether the ids are mail or thread ids, plus
 * MailsEditorFactory's one-id shortcut. Because it is Serializable, the whole object can travel to
 * a dialog and back.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items an edit operation acts on (mails or whole threads) with their edit context; passed
 * to the operation dialogs and back in their results.
 */
public abstract class EditorFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<String> ids;
    private final EditOperationContextImpl operationContext;

    protected EditorFactory(List<String> ids, EditOperationContextImpl operationContext) {
        // Copied into an ArrayList so that the stored list is serializable and later changes to
        // the caller's list do not reach it.
        this.ids = new ArrayList<>(ids);
        this.operationContext = operationContext;
    }

    /** The ids of the edited items: mail ids, or thread ids for a thread edit. */
    public List<String> getMailsIds() {
        // A read-only view: callers can read the ids, but any add or remove throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(ids);
    }

    public int getCount() {
        return ids.size();
    }

    public boolean hasNewsletters() {
        return operationContext.hasNewsletters();
    }

    public EditOperationContextImpl getOperationContext() {
        return operationContext;
    }

    public static class MailsEditorFactory extends EditorFactory {
        private static final long serialVersionUID = 1L;

        public MailsEditorFactory(String mailId, EditOperationContextImpl operationContext) {
            // A one-id edit wraps its id in a singleton list, which the super constructor then
            // copies.
            this(Collections.singletonList(mailId), operationContext);
        }

        public MailsEditorFactory(List<String> mailIds, EditOperationContextImpl operationContext) {
            super(mailIds, operationContext);
        }
    }

    public static class ThreadEditorFactory extends EditorFactory {
        private static final long serialVersionUID = 1L;

        public ThreadEditorFactory(List<String> threadIds, EditOperationContextImpl operationContext) {
            super(threadIds, operationContext);
        }
    }
}
