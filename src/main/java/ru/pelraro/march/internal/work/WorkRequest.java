/*
 * An unchanging description handed to WorkScheduler: Builder collects constraints in an EnumSet,
 * and build copies it, so an addConstraint call after build leaves requests already built as they
 * were.
 */
package ru.pelraro.march.internal.work;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

/**
 * A piece of background work: the class that does it (made with its no-argument constructor), the
 * id under which one such work is pending at a time, and the conditions it waits for.
 */
public class WorkRequest {

    public enum Constraints {
        NETWORK
    }

    /**
     * What a work class does when its conditions hold.
     */
    public interface Work {
        void doWork(Context context);
    }

    private final Class<?> workClass;
    private final String uniqueId;
    private final Set<Constraints> constraints;

    /**
     * Private, so requests are made only through Builder.
     */
    private WorkRequest(Class<?> workClass, String uniqueId, Set<Constraints> constraints) {
        this.workClass = workClass;
        this.uniqueId = uniqueId;
        this.constraints = constraints;
    }

    public Class<?> getWorkClass() {
        return workClass;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Set<Constraints> getConstraints() {
        return constraints;
    }

    public static class Builder<W> {
        private final Class<W> workClass;
        private final String uniqueId;
        private final EnumSet<Constraints> constraints = EnumSet.noneOf(Constraints.class);

        /**
         * workClass must implement Work and have a public no-argument constructor, or
         * WorkScheduler logs an error and drops the request; a second enqueue under the same
         * uniqueId is ignored while the first is pending.
         */
        public Builder(Class<W> workClass, String uniqueId) {
            this.workClass = workClass;
            this.uniqueId = uniqueId;
        }

        public Builder<W> addConstraint(Constraints constraint) {
            constraints.add(constraint);
            return this;
        }

        public WorkRequest build() {
            return new WorkRequest(workClass, uniqueId, EnumSet.copyOf(constraints));
        }
    }
}
