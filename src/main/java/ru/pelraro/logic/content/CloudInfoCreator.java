/*
 * Turns an optional server result into a UserMailCloudInfo. A null result gives the failed form
 * instead of throwing.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.cmd.server.GetCloudInfoCommand;

/**
 * Makes the account's cloud quota from the server's answer; no answer gives a failed one.
 */
public class CloudInfoCreator {

    public UserMailCloudInfo create(@Nullable GetCloudInfoCommand.Result result) {
        if (result == null) {
            // All sizes are zero, and the last argument is true only in this case with no answer.
            // The server path always passes false there.
            return new UserMailCloudInfo(0, 0, 0, false, true);
        }
        return new UserMailCloudInfo(result.getTotalSize(), result.getUsedSize(), result.getExtraUsedSize(),
                result.isUnavailable(), false);
    }
}
