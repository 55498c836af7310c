/*
 * Keeps a DetachableWatcher of operations owned by a fragment and runs access events through a
 * SimpleAccessor that the owner sets and clears around attach and detach. Events are registered
 * with the watcher before they run, so they can be tracked across detach, recovery and saved
 * state. Plain detachables are always registered as recoverable. Intent handling, visiting, state
 * saving and owner attachment are passed to the watcher unchanged.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.logic.content.DetachableWatcher;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.SingleDetach;
import ru.pelraro.util.log.Log;

public class AccessorComponentImpl<T> implements AccessorComponent, AccessStateVisitorAcceptor, AccessEventOwnerHolder<T> {

    private static final Log log = Log.getLog(AbstractAccessFragment.class);
    private final DetachableWatcher<T> detachableWatcher;
    private SimpleAccessor accessor;

    public AccessorComponentImpl(Class<?> logTag) {
        this.detachableWatcher = new DetachableWatcher<>(logTag);
    }

    private void dispatchEvent(BaseAccessEvent event, SingleDetach singleDetach) {
        // Without an accessor the event is neither registered nor run; it is only logged.
        if (accessor == null) {
            log.w("Event '" + event + "' tries to be executed while accessor component is detached");
            return;
        }
        // Registration comes before execution, and the event is passed as both arguments to
        // execute.
        detachableWatcher.add(event, singleDetach, event.isRecoverable());
        accessor.execute(event, event);
    }

    @Override
    public void removeAll() {
        // Unlike clearDetachables, this also empties the watcher after detaching everything.
        detachableWatcher.detachAll();
        detachableWatcher.clear();
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        detachableWatcher.acceptVisitor(visitor);
    }

    @Override
    public void handleIntent(Intent intent, TransitionDetachableFactory detachableFactory) {
        detachableWatcher.handleIntent(intent, detachableFactory);
    }

    @Override
    public void addDetachable(Detachable detachable, SingleDetach singleDetach) {
        // Detachables added directly are always marked recoverable.
        detachableWatcher.add(detachable, singleDetach, new Recoverable.True());
    }

    @Override
    public void detach(Detachable detachable) {
        detachableWatcher.detach(detachable);
    }

    @Override
    public void attachOwner(T owner, @Nullable Bundle savedInstanceState) {
        detachableWatcher.attachOwner(owner, savedInstanceState);
    }

    @Override
    @Deprecated
    public void unregisterDetachable(Detachable detachable) {
        detachableWatcher.remove(detachable);
    }

    @Override
    public void execute(BaseAccessEvent event) {
        // Events run this way always use SingleDetach.False; only addDetachable lets the caller
        // choose.
        dispatchEvent(event, new SingleDetach.False());
    }

    public void setAccessor(SimpleAccessor accessor) {
        this.accessor = accessor;
    }

    public void clearAccessor() {
        this.accessor = null;
    }

    public void clearDetachables() {
        detachableWatcher.detachAll();
    }

    protected SimpleAccessor getAccessor() {
        return accessor;
    }

    protected DetachableWatcher<T> getDetachableWatcher() {
        return detachableWatcher;
    }

    public void saveState(Bundle outState) {
        detachableWatcher.saveState(outState);
    }
}
