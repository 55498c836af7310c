/*
 * Keeps one registered event per event class and runs events through PersistentHolderAccessor.
 * execute wraps an event and its error delegate in an AccessCallBackHolder and runs the event's
 * access method. register also stores the event, replacing any earlier one of the same class.
 * obtain reuses a stored event or creates, registers and runs a new one, and acceptVisitor walks
 * the stored events in registration order.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs access events against the data manager: a refused access goes to the error delegate, which
 * resolves it and calls the event back. Registered events (the last one of each class) stay known
 * so they can be taken up again and visited by the access processors.
 */
public class SimpleAccessor implements AccessStateVisitorAcceptor {

    private final DataManager dataManager;
    /**
     * Keyed by runtime class, so a second event of the same class replaces the first.
     * LinkedHashMap keeps first-insertion order, because replacing a key does not move it.
     */
    private final Map<Class<?>, AccessEvent<?>> registered = new LinkedHashMap<>();

    public SimpleAccessor(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void execute(AccessEvent<?> event, AccessibilityErrorDelegate errorDelegate) {
        AccessCallBackHolder holder = new AccessCallBackHolder(errorDelegate, event);
        new PersistentHolderAccessor(holder, dataManager).access(event::access);
    }

    public void register(AccessEvent<?> event, AccessibilityErrorDelegate errorDelegate) {
        registered.put(event.getClass(), event);
        execute(event, errorDelegate);
    }

    public void start(BaseAccessEvent<?, ?> event) {
        // The event serves as its own error delegate.
        execute(event, event);
    }

    /**
     * The registered event of the class, attached to the owner if it has none; else a new one from
     * the creator, registered and run.
     */
    @SuppressWarnings("unchecked")
    public <O, E extends AccessEvent> E obtain(O owner, Class<E> clazz, @Nullable Serializable extra, Creator<O, E> creator) {
        AccessEvent<?> event = registered.get(clazz);
        if (event != null) {
            // Only an event with no owner is attached to the given owner; one still attached keeps
            // its owner and is returned unchanged.
            if (event.isEmpty()) {
                ((AccessEvent<O>) event).onAttach(owner);
            }
            return clazz.cast(event);
        }
        E created = creator.create(owner, extra);
        // The created event is its own delegate and is run right away.
        register(created, created);
        return created;
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        for (AccessEvent<?> event : registered.values()) {
            // Events that do not accept visitors are skipped.
            if (event instanceof AccessStateVisitorAcceptor) {
                ((AccessStateVisitorAcceptor) event).acceptVisitor(visitor);
            }
        }
    }

    public interface Creator<O, E> {
        E create(O owner, @Nullable Serializable extra);
    }
}
