/*
 * Writes the per-login map of helper records to a file as JSON produced by HelperSerializer. The
 * base command takes the map and path and does the writing.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONException;

import ru.pelraro.data.cmd.fs.WriteFileCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdateHelpersOnDiskCommand")
public class UpdateHelpersOnDiskCommand extends WriteFileCommand<Map<String, SparseArray<Helper>>> {
    private static final Log log = Log.getLog(UpdateHelpersOnDiskCommand.class);
    @Override
    @Nullable
    protected String serializeForDisk(Map<String, SparseArray<Helper>> savedObject) {
        try {
            return HelperSerializer.serializeUsersHelpers(savedObject);
        } catch (JSONException e) {
            log.e("Unable to save helpers configuration", e);
            // A JSONException is logged and turned into a null result, so no text is produced for
            // the write.
            return null;
        }
    }

    public UpdateHelpersOnDiskCommand(Map<String, SparseArray<Helper>> helpersInfoHolder, String filePath) {
        super(filePath, helpersInfoHolder);
    }
}
