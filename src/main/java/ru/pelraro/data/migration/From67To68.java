/*
 * Creates an empty configuration table holding one nullable INTEGER column,
 * start_show_threads_question_counter.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Log;

public class From67To68 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From67To68.class);

    protected From67To68(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.i("Start migration");
        final String configuration = "configuration";
        final String startShowThreadsQuestionCounter = "start_show_threads_question_counter";
        // The concatenation gives create table configuration(start_show_threads_question_counter
        // INTEGER). Without IF NOT EXISTS, it throws when the table is already there.
        final String createQuery = "create table " + configuration + "("
                + startShowThreadsQuestionCounter + " INTEGER"
                + ")";

        database.execSQL(createQuery);
    }
}
