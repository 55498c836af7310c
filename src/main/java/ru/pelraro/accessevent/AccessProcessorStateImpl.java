/*
 * Holds at most one accessor and forwards visitors to it. A new attach replaces the one held, and
 * acceptVisitor does nothing before the first attach or after detachAccessor.
 */
package ru.pelraro.accessevent;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.SimpleAccessor;

/**
 * Lets the access processors visit the events of the accessor the owner is attached to.
 */
public class AccessProcessorStateImpl implements AccessStateVisitorAcceptor {

    @Nullable
    private SimpleAccessor accessor;

    public void attachAccessor(SimpleAccessor accessor) {
        this.accessor = accessor;
    }

    public void detachAccessor() {
        accessor = null;
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        if (accessor != null) {
            accessor.acceptVisitor(visitor);
        }
    }
}
