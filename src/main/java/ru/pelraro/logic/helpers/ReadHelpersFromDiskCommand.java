/*
 * Reads the saved helpers file and turns its JSON text into the per-login map of helper records
 * through HelperSerializer. Reading the file itself is left to the base command.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONException;

import ru.pelraro.data.cmd.fs.ReadFileCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadHelpersFromDiskCommand")
public class ReadHelpersFromDiskCommand extends ReadFileCommand<Map<String, SparseArray<Helper>>> {
    private static final Log log = Log.getLog(ReadHelpersFromDiskCommand.class);
    @Override
    @Nullable
    protected Map<String, SparseArray<Helper>> parseFileContent(String fileContent) {
        try {
            return HelperSerializer.fromJsonString(fileContent);
        } catch (JSONException e) {
            // Malformed JSON is logged and yields null instead of a partial map.
            log.e("Unable to parse helpers configuration from disk", e);
            return null;
        }
    }

    public ReadHelpersFromDiskCommand(String filePath) {
        super(filePath);
    }
}
