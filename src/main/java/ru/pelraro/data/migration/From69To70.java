/*
 * Adds content_type to advertising_content and placement_id to advertising_banners, logging each
 * SQL string at debug level before it runs.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.DistributorStore;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From69To70 migration", logLevel = Level.D)
public class From69To70 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From69To70.class);

    protected From69To70(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.d("start migration");
        // Existing advertising_content rows take 'THREADS_ADS' through the column default.
        String sql1 = "ALTER TABLE advertising_content add column content_type VARCHAR default 'THREADS_ADS' ;";
        log.d("sql : " + sql1);

        database.execSQL(sql1);

        // The placement id comes from DistributorStore at migration time and sits inside the
        // quoted DEFAULT. It fills existing banner rows and any later insert that omits the
        // column.
        String sql2 = "ALTER TABLE advertising_banners add column placement_id VARCHAR default '" + DistributorStore.getInstance(getContext()).getPlacementId(getContext()) + "';";
        log.d("sql : " + sql2);
        database.execSQL(sql2);

        log.d("columns added");
    }
}
