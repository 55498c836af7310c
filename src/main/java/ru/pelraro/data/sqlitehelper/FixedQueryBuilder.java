/*
 * Subclasses OrmLite's QueryBuilder, passing the three constructor arguments straight to it and
 * adding no behaviour of its own.
 */
package ru.pelraro.data.sqlitehelper;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableInfo;

/**
 * The query builder the app's DAOs hand out.
 */
public class FixedQueryBuilder<T, ID> extends QueryBuilder<T, ID> {

    public FixedQueryBuilder(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }
}
