/*
 * A serializable marker with a single question: whether an event may be recovered. True is a
 * ready-made implementation that always answers yes.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * Whether a detached event may be taken up again when its owner comes back.
 */
public interface Recoverable extends Serializable {

    boolean isRecoverable();

    class True implements Recoverable {

        private static final long serialVersionUID = 1L;

        @Override
        public boolean isRecoverable() {
            return true;
        }

        @Override
        public String toString() {
            // Returns fixed text, since the class has no state.
            return "Recoverable.True";
        }
    }
}
