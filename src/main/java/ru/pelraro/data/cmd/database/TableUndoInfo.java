/*
 * Snapshots table rows for undo and writes them back. fromQuery runs a query's SQL raw and keeps
 * the column names and row values as JSON text. toOperation wraps that text in an UndoOperation
 * row under an operation id, and the UndoOperation constructor reads it back. restore replays each
 * row with INSERT OR REPLACE. All values travel as strings, with JSON null standing for SQL NULL.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.UndoOperation;

/**
 * The rows of one table as they were before a change: the column names as a JSON array and the
 * rows as a JSON array of value arrays, in the form an UndoOperation row stores them.
 */
public class TableUndoInfo {

    private final String tableName;
    private final String className;
    private final String columns;
    private final String values;

    public TableUndoInfo(String tableName, String className, String columns, String values) {
        this.tableName = tableName;
        this.className = className;
        this.columns = columns;
        this.values = values;
    }

    public TableUndoInfo(UndoOperation operation) {
        this(operation.getTable(), operation.getClazz(), operation.getColumns(), operation.getValues());
    }

    /**
     * Reads every column of the rows the query selects, through the entity's DAO with the query's
     * arguments.
     */
    public static <V> TableUndoInfo fromQuery(String tableName, Class<V> entityClass, Dao<V, ?> dao, QueryBuilder<V, ?> query) throws SQLException {
        StatementBuilder.StatementInfo statement = query.prepareStatementInfo();
        // queryRaw takes string arguments, so each bound argument is passed in its String.valueOf
        // form.
        List<ArgumentHolder> argHolders = statement.getArgList();
        String[] args = new String[argHolders.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(argHolders.get(i).getSqlArgValue());
        }
        GenericRawResults<String[]> results = dao.queryRaw(statement.getStatement(), args);
        try {
            JSONArray rows = new JSONArray();
            // Each row becomes a JSON array in column order; for example, a row with values "5"
            // and NULL gives ["5",null].
            for (String[] row : results) {
                JSONArray values = new JSONArray();
                for (String value : row) {
                    values.put(value == null ? JSONObject.NULL : value);
                }
                rows.put(values);
            }
            // The column array lines up with every row array by position, which restore relies on
            // when it builds the column list.
            JSONArray columns = new JSONArray();
            for (String column : results.getColumnNames()) {
                columns.put(column);
            }
            return new TableUndoInfo(tableName, entityClass.getName(), columns.toString(), rows.toString());
        } finally {
            // The raw results are closed even when building the JSON throws.
            try {
                results.close();
            } catch (IOException e) {
                // the rows are read already
            }
        }
    }

    public UndoOperation toOperation(int undoId) {
        return new UndoOperation(undoId, columns, values, tableName, className, false);
    }

    /**
     * Writes the recorded rows back over the current ones (rows are matched by their key).
     */
    public int restore(Dao<?, ?> dao) throws SQLException {
        try {
            JSONArray columnNames = new JSONArray(columns);
            JSONArray rows = new JSONArray(values);
            // An empty snapshot writes nothing and answers 0.
            if (rows.length() == 0) {
                return 0;
            }
            // Example: columns ["_id","subject"] for table mails give INSERT OR REPLACE INTO
            // `mails` (`_id`, `subject`) VALUES (?, ?). A row whose key still exists is
            // overwritten, and a deleted one is inserted again.
            StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `").append(tableName).append("` (");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < columnNames.length(); i++) {
                sql.append(i == 0 ? "" : ", ").append('`').append(columnNames.getString(i)).append('`');
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
            int restored = 0;
            for (int r = 0; r < rows.length(); r++) {
                JSONArray row = rows.getJSONArray(r);
                String[] args = new String[row.length()];
                for (int i = 0; i < args.length; i++) {
                    // isNull keeps a JSON null as a SQL NULL argument instead of text.
                    args[i] = row.isNull(i) ? null : row.getString(i);
                }
                // executeRaw answers the rows affected, summed over all rows.
                restored += dao.executeRaw(sql.toString(), args);
            }
            return restored;
        } catch (JSONException e) {
            // Malformed JSON surfaces as SQLException, the one exception type callers of restore
            // handle.
            throw new SQLException("Broken undo record for " + tableName, e);
        }
    }
}
