/*
 * Builds one combined migration for a version upgrade. A subclass registers migrations as edges
 * between version numbers, and the graph is then asked for the path between the two versions.
 * createMigration makes a fresh collector on each call, so registered edges never carry over
 * between calls. The migrations returned by the path search are wrapped in a MigrationComposite,
 * which runs them in the order given.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.util.List;

import ru.pelraro.util.log.Log;

public abstract class GraphMigrationFactory extends BaseMigrationFactory {

    private static final Log LOG = Log.getLog(GraphMigrationFactory.class);

    public GraphMigrationFactory(Context context) {
        super(context);
    }

    @Override
    public Migration createMigration(int oldVersion, int newVersion) throws IllegalArgumentException {
        LOG.i("Create migration from: " + oldVersion + " to: " + newVersion);
        MigrationsCollector collector = new MigrationsCollector();
        collectMigrations(collector);
        return new MigrationComposite(collector.getMigrations(oldVersion, newVersion));
    }

    protected abstract void collectMigrations(MigrationsCollector collector);

    public static class MigrationsCollector {

        private final DirectedAcyclicGraph<Integer, Migration> graph = new DirectedAcyclicGraph<>();

        /**
         * Chains migrations one version apart: source 83 with three migrations adds edges 83 to
         * 84, 84 to 85 and 85 to 86. With no migrations nothing is added.
         */
        public void addMigrationSequence(int sourceVersion, Migration... migrations) {
            int currentVersion = sourceVersion;
            for (Migration migration : migrations) {
                int nextVersion = currentVersion + 1;
                addMigration(migration, currentVersion, nextVersion);
                currentVersion = nextVersion;
            }
        }

        /**
         * Adds one edge whose versions need not be adjacent, such as 85 to 87.
         */
        public void addMigration(Migration migration, int sourceVersion, int destVersion) {
            graph.addEdge(sourceVersion, destVersion, migration);
        }

        private List<Migration> getMigrations(int oldVersion, int newVersion) {
            return graph.findPath(oldVersion, newVersion);
        }
    }
}
