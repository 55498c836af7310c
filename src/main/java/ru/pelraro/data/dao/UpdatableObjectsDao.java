/*
 * An ORM DAO that keeps an UpdatableObjectsCache in step with bulk updates and deletes, which do
 * not pass through single objects. The wrapped builders record their where clause at prepare time.
 * Before a bulk statement runs, the same clause selects the ids it affects. Afterwards, updated
 * rows are reread past the cache, merged into cached instances and put back, and deleted ids are
 * removed from the cache. When the object cache is not an UpdatableObjectsCache, every cache step
 * is skipped.
 */
package ru.pelraro.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.NotificationLockable;
import ru.pelraro.data.cache.UpdatableObjectsCache;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.sqlitehelper.FixedQueryBuilder;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdatableObjectsDao")
public class UpdatableObjectsDao<T extends Identifier<ID>, ID extends Comparable<ID>> extends BaseDaoImpl<T, ID> {

    private static final Log LOG = Log.getLog(UpdatableObjectsDao.class);

    /**
     * The builder most recently returned by deleteBuilder. delete reads its where clause, so a
     * PreparedDelete built elsewhere still uses the clause of this latest builder.
     */
    private DeleteBuilderWrapper<T, ID> mDeleteBuilder;

    /**
     * Fallback for performUpdate when a PreparedUpdate has no entry in the where map.
     */
    private UpdateBuilderWrapper<T, ID> mUpdateBuilder;

    public UpdatableObjectsDao(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    public UpdatableObjectsDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public UpdatableObjectsDao(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Bulk updates go through performUpdate so the cache sees the changed rows.
     */
    @Override
    public int update(PreparedUpdate<T> preparedUpdate) throws SQLException {
        LOG.d("DAO: start update");
        return performUpdate(preparedUpdate);
    }

    /**
     * Rereads the rows from the database past the cache, merges them into any cached instances,
     * and stores the result in the cache.
     */
    private void liftItemsFromDisc(List<ID> ids) throws SQLException {
        final List<T> list = queryIgnoreCacheByIds(ids);
        final Collection<T> actualObjects = getActualObjects(list);
        notifyUpdated(actualObjects);
    }

    /**
     * The ids are selected before the update runs, because the update may change the very columns
     * the where clause tests. Selecting afterwards could miss rows. The where clause recorded when
     * preparedUpdate was prepared by an updateBuilder() is reused here.
     */
    private int performUpdate(PreparedUpdate<T> preparedUpdate) throws SQLException {
        // The clause recorded for this exact statement takes priority over the one from the latest
        // builder. This holds even if updateBuilder was called again after the statement was
        // prepared.
        Where<T, ID> preparedWhere = UpdateBuilderWrapper.whereFor(preparedUpdate);
        if (preparedWhere == null) {
            preparedWhere = mUpdateBuilder.getPreparedWhere();
        }
        List<ID> queryIds = selectIdsUsingSameWhere(preparedWhere);
        int updatedCount = super.update(preparedUpdate);
        // The rows are only reread when the database reports changed rows.
        if (updatedCount > 0) {
            liftItemsFromDisc(queryIds);
        }
        LOG.d("DAO: finish update");
        return updatedCount;
    }

    /**
     * Deleted rows no longer exist, so their ids are removed from the cache to stop stale objects
     * being served.
     */
    private void removeIdsFromCache(List<ID> deleteIds) {
        ObjectCache cache = getUpdatableObjectCache();
        if (cache != null) {
            for (ID id : deleteIds) {
                cache.remove(getDataClass(), id);
            }
        }
    }

    private String getIdColumnName() {
        return getTableInfo().getIdField().getColumnName();
    }

    /**
     * Reuses the same Where object but selects only the id column. The returned objects therefore
     * carry just their id, which extractId reads.
     */
    @NonNull
    private List<ID> selectIdsUsingSameWhere(Where<T, ID> preparedWhere) throws SQLException {
        QueryBuilder<T, ID> queryBuilder = new QueryBuilder<>(databaseType, tableInfo, UpdatableObjectsDao.this);
        queryBuilder.selectColumns(getIdColumnName());
        queryBuilder.setWhere(preparedWhere);
        List<T> queryIds = queryIgnoreCache(queryBuilder.prepare());
        List<ID> ids = new ArrayList<>();
        for (T object : queryIds) {
            ids.add(extractId(object));
        }
        return ids;
    }

    /**
     * beginBatch and endBatch wrap the whole batch. The finally block ends the batch even when the
     * task throws, so the cache is not left in batch mode.
     */
    @Override
    public <CT> CT callBatchTasks(Callable<CT> call) throws SQLException {
        NotificationLockable objectCache = getUpdatableObjectCache();
        try {
            if (objectCache != null) {
                objectCache.beginBatch();
            }
            return super.callBatchTasks(call);
        } finally {
            if (objectCache != null) {
                objectCache.endBatch();
            }
        }
    }

    /**
     * The ids and full rows are read before the delete, because they cannot be read once the rows
     * are gone. notifyDeleted and the cache removal run only when at least one row was deleted.
     */
    @Override
    public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
        List<ID> queryIds = selectIdsUsingSameWhere(mDeleteBuilder.getPreparedWhere());
        final List<T> deleteObjects = queryIgnoreCacheByIds(queryIds);
        final Collection<T> actualObjects = getActualObjects(deleteObjects);
        int deletedCount = super.delete(preparedDelete);
        if (deletedCount > 0) {
            notifyDeleted(actualObjects);
            removeIdsFromCache(queryIds);
        }
        return deletedCount;
    }

    @Override
    public DeleteBuilder<T, ID> deleteBuilder() {
        // Creates a new wrapper on each call. This replaces the builder that delete consults.
        checkForInitialized();
        mDeleteBuilder = new DeleteBuilderWrapper<>(databaseType, tableInfo, UpdatableObjectsDao.this);
        return mDeleteBuilder;
    }

    /**
     * Keeps cached object identity. When the cache holds a different instance with the same id and
     * the fresh object is an EntityMapper, the fresh values are copied into the cached instance,
     * and that instance is returned. Otherwise the fresh object is returned. With no
     * UpdatableObjectsCache the result is an empty list.
     */
    protected Collection<T> getActualObjects(Collection<T> listOfInvalidatedObjects) throws SQLException {
        List<T> actualObjects = new ArrayList<>();
        ObjectCache cache = getUpdatableObjectCache();
        if (cache != null) {
            for (T object : listOfInvalidatedObjects) {
                ID id = extractId(object);
                T cachedObject = (T) cache.get(getDataClass(), id);
                if (cachedObject != null && cachedObject != object && object instanceof EntityMapper) {
                    //noinspection unchecked
                    ((EntityMapper<T>) cachedObject).mapFrom(object, cachedObject);
                    actualObjects.add(cachedObject);
                } else {
                    actualObjects.add(object);
                }
            }
        }
        return actualObjects;
    }

    /**
     * Returns null when caching is off or uses another cache type. Every caller here checks for
     * null.
     */
    @Nullable
    protected UpdatableObjectsCache getUpdatableObjectCache() {
        ObjectCache cache = getObjectCache();
        if (cache instanceof UpdatableObjectsCache) {
            return (UpdatableObjectsCache) cache;
        }
        return null;
    }

    /**
     * synchronized makes putAll calls from this DAO instance happen one at a time.
     */
    protected synchronized void notifyUpdated(Collection<T> listOfUpdatedObjects) throws SQLException {
        UpdatableObjectsCache cache = getUpdatableObjectCache();
        if (cache != null) {
            List<CacheObjectHolder<ID, T>> updatedObjects = new ArrayList<>();
            for (T object : listOfUpdatedObjects) {
                updatedObjects.add(new CacheObjectHolder<>(extractId(object), object));
            }
            cache.putAll(getDataClass(), updatedObjects);
        }
    }

    /**
     * Hook for subclasses. It receives the merged objects that were read before the rows were
     * deleted.
     */
    protected void notifyDeleted(Collection<T> notNullObjects) {
        // do nothing
    }

    /**
     * Used by queryIgnoreCacheByIds, so id lookups are built with FixedQueryBuilder.
     */
    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        checkForInitialized();
        return new FixedQueryBuilder<>(databaseType, tableInfo, UpdatableObjectsDao.this);
    }

    /**
     * Passing a null object cache makes the query build fresh objects, not reuse cached ones.
     * getActualObjects relies on this to compare instances.
     */
    private List<T> queryIgnoreCache(PreparedQuery<T> preparedQuery) throws SQLException {
        return statementExecutor.query(connectionSource, preparedQuery, null);
    }

    /**
     * Builds "id IN (ids)" and returns fresh objects that are not taken from the cache.
     */
    public List<T> queryIgnoreCacheByIds(List<ID> ids) throws SQLException {
        return queryIgnoreCache(queryBuilder()
                .where().in(getIdColumnName(), ids)
                .prepare());
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        checkForInitialized();
        mUpdateBuilder = new UpdateBuilderWrapper<>(databaseType, tableInfo, UpdatableObjectsDao.this);
        return mUpdateBuilder;
    }

    /**
     * Only a successful update updates the cache. If the cache already holds this same instance,
     * it is stored again as it is.
     */
    @Override
    public int update(T data) throws SQLException {
        int result = super.update(data);
        if (result > 0) {
            final Collection<T> actualObjects = getActualObjects(Collections.singletonList(data));
            notifyUpdated(actualObjects);
        }
        return result;
    }

    /**
     * Writes the row without updating the cache.
     */
    public int updateIgnoreCache(T data) throws SQLException {
        return super.update(data);
    }

    /**
     * Pulls the given ids from the database into the cache, for rows changed without going through
     * this DAO's update methods.
     */
    public void refresh(List<ID> ids) throws SQLException {
        liftItemsFromDisc(ids);
    }

    public static class DeleteBuilderWrapper<T extends Identifier<ID>, ID extends Comparable<ID>> extends DeleteBuilder<T, ID> {

        private Where<T, ID> mPreparedWhere;

        public DeleteBuilderWrapper(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
            super(databaseType, tableInfo, dao);
        }

        @Override
        public PreparedDelete<T> prepare() throws SQLException {
            PreparedDelete<T> prepare = super.prepare();
            // where is the builder's own clause. It is recorded after prepare so that it matches
            // the statement that was just built.
            mPreparedWhere = where;
            return prepare;
        }

        public Where<T, ID> getPreparedWhere() {
            return mPreparedWhere;
        }
    }

    public static class UpdateBuilderWrapper<T extends Identifier<ID>, ID extends Comparable<ID>> extends UpdateBuilder<T, ID> {

        /**
         * Weak keys let an entry go once its PreparedUpdate is unreachable. The map is
         * synchronized because builders may prepare on several threads.
         */
        private static final Map<PreparedUpdate<?>, Where<?, ?>> PREPARED_WHERES =
                Collections.synchronizedMap(new WeakHashMap<PreparedUpdate<?>, Where<?, ?>>());

        private Where<T, ID> mPreparedWhere;

        public UpdateBuilderWrapper(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
            super(databaseType, tableInfo, dao);
        }

        @Override
        public PreparedUpdate<T> prepare() throws SQLException {
            PreparedUpdate<T> prepare = super.prepare();
            mPreparedWhere = where;
            PREPARED_WHERES.put(prepare, where);
            return prepare;
        }

        /**
         * Returns null for statements this wrapper did not prepare, in which case performUpdate
         * falls back to the latest builder.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Identifier<ID>, ID extends Comparable<ID>> Where<T, ID> whereFor(PreparedUpdate<T> preparedUpdate) {
            return (Where<T, ID>) PREPARED_WHERES.get(preparedUpdate);
        }

        public Where<T, ID> getPreparedWhere() {
            return mPreparedWhere;
        }
    }

}
