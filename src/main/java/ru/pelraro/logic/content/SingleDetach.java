/*
 * A serializable flag a detachable can be asked for; False gives the fixed answer that keeps it
 * waiting for its owner.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * Whether a detachable is dropped for good once it has been detached, instead of waiting for the
 * owner to come back.
 */
public interface SingleDetach extends Serializable {

    boolean isSingleDetach();

    class False implements SingleDetach {

        private static final long serialVersionUID = 1L;

        @Override
        public boolean isSingleDetach() {
            return false;
        }
    }
}
