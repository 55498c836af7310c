/*
 * Tracks Entry records, each pairing a detachable with its single-detach and recoverable flags,
 * and drives their owner lifecycle. attachOwner sets the owner, merges the entries restored from
 * the saved Bundle and attaches every empty detachable. detachAll detaches them all, drops the
 * single-detach entries and forgets the owner. saveState writes back only the entries whose
 * detachable is Serializable and recoverable. Duplicates are decided by identity, not equals,
 * throughout.
 */
package ru.pelraro.logic.content;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.mailbox.TransitionDetachableFactory;
import ru.pelraro.util.log.Log;

/**
 * Keeps an owner's detachables: attaches them to the owner when it comes, detaches them when it
 * goes, and carries the recoverable ones over a recreation in the saved state.
 */
public class DetachableWatcher<T> implements AccessStateVisitorAcceptor {

    private static final String KEY_DETACHABLES = "detachable_watcher_detachables";

    private final Log log;
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Null before attachOwner and after detachAll; while it is null, add only records the
     * detachable.
     */
    @Nullable
    private T owner;

    public DetachableWatcher(Class<?> logTag) {
        log = Log.getLog(logTag);
    }

    @SuppressWarnings("unchecked")
    public void add(Detachable detachable, SingleDetach singleDetach, Recoverable recoverable) {
        // Adding the same object again keeps its first flags, but it may still be attached below.
        if (find(detachable) == null) {
            entries.add(new Entry(detachable, singleDetach, recoverable));
        }
        if (owner != null && detachable.isEmpty()) {
            detachable.onAttach(owner);
        }
    }

    public void remove(Detachable detachable) {
        Entry entry = find(detachable);
        if (entry != null) {
            entries.remove(entry);
        }
    }

    public void detach(Detachable detachable) {
        Entry entry = find(detachable);
        if (entry != null) {
            detach(entry);
        }
    }

    /**
     * Single-detach entries are dropped on their detach; the others wait for the next owner.
     */
    public void detachAll() {
        // Iterates over a copy because detach(entry) can remove single-detach entries from the
        // list. Iterating the list itself would then throw ConcurrentModificationException.
        for (Entry entry : new ArrayList<>(entries)) {
            detach(entry);
        }
        owner = null;
    }

    /**
     * Drops all entries without calling onDetach on any of them.
     */
    public void clear() {
        entries.clear();
    }

    /**
     * Takes back the recoverable detachables saved by a previous owner, then attaches every empty
     * one to the new owner.
     */
    @SuppressWarnings("unchecked")
    public void attachOwner(T owner, @Nullable Bundle savedInstanceState) {
        this.owner = owner;
        if (savedInstanceState != null) {
            ArrayList<Entry> saved = (ArrayList<Entry>) savedInstanceState.getSerializable(KEY_DETACHABLES);
            if (saved != null) {
                for (Entry entry : saved) {
                    // A saved entry is skipped only when its detachable is the very same object
                    // already in the list.
                    if (find(entry.detachable) == null) {
                        entries.add(entry);
                    }
                }
            }
        }
        // Covers both the restored entries and those added earlier, but attaches only the
        // detachables that report no owner.
        for (Entry entry : entries) {
            if (entry.detachable.isEmpty()) {
                log.d("attach " + entry.detachable + " to " + owner);
                entry.detachable.onAttach(owner);
            }
        }
    }

    /**
     * The detachable that the starting screen handed over in the intent, if the factory takes one.
     */
    @SuppressWarnings("unchecked")
    public void handleIntent(@Nullable Intent intent, TransitionDetachableFactory detachableFactory) {
        Detachable detachable = intent == null ? null : detachableFactory.create(intent);
        if (detachable != null) {
            // The handed-over detachable survives detaches and is kept through a recreation,
            // because it is neither single-detach nor dropped from the saved state.
            add(detachable, new SingleDetach.False(), new Recoverable.True());
        }
    }

    public void saveState(Bundle outState) {
        ArrayList<Entry> recoverable = new ArrayList<>();
        for (Entry entry : entries) {
            // Entries that fail either test are not saved, so after a recreation they exist only
            // if re-added.
            if (entry.detachable instanceof Serializable && entry.recoverable.isRecoverable()) {
                recoverable.add(entry);
            }
        }
        outState.putSerializable(KEY_DETACHABLES, recoverable);
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        for (Entry entry : entries) {
            if (entry.detachable instanceof AccessStateVisitorAcceptor) {
                ((AccessStateVisitorAcceptor) entry.detachable).acceptVisitor(visitor);
            }
        }
    }

    private void detach(Entry entry) {
        entry.detachable.onDetach();
        // A detachable removed here loses its entry, so a later attachOwner will not reach it.
        if (entry.singleDetach.isSingleDetach()) {
            entries.remove(entry);
        }
    }

    @Nullable
    private Entry find(Detachable detachable) {
        for (Entry entry : entries) {
            // Reference comparison: two equal but distinct detachables get separate entries.
            if (entry.detachable == detachable) {
                return entry;
            }
        }
        return null;
    }

    private static class Entry implements Serializable {

        private static final long serialVersionUID = 1L;

        private final Detachable detachable;
        private final SingleDetach singleDetach;
        private final Recoverable recoverable;

        Entry(Detachable detachable, SingleDetach singleDetach, Recoverable recoverable) {
            this.detachable = detachable;
            this.singleDetach = singleDetach;
            this.recoverable = recoverable;
        }
    }
}
