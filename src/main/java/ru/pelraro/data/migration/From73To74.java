/*
 * Adds two BIGINT color columns, google_content_bg_color and google_stroke_color, to
 * advertising_banners, each with default '0'.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From73To74")
public class From73To74 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From73To74.class);

    protected From73To74(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.d("start migration");

        // The DEFAULT fills every existing banner row and any later insert that leaves the column
        // out. The doubled space before BIGINT does not affect SQLite.
        String sql = "ALTER TABLE 'advertising_banners' ADD COLUMN google_content_bg_color  BIGINT default '0' ;";
        database.execSQL(sql);
        log.v("column added");

        sql = "ALTER TABLE 'advertising_banners' ADD COLUMN google_stroke_color  BIGINT default '0' ;";
        database.execSQL(sql);
        log.v("column added");
    }
}
