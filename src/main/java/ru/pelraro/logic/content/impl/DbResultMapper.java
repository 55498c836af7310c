/*
 * Stateless Function that returns the items of a database command response and ignores the
 * response's second type parameter.
 */
package ru.pelraro.logic.content.impl;

import java.util.List;
import java.util.function.Function;

import ru.pelraro.data.cmd.database.AsyncDbHandler;

/**
 * Turns the response of a database command into the entities it read.
 */
public class DbResultMapper<T> implements Function<AsyncDbHandler.CommonResponse<T, ?>, List<T>> {

    @Override
    public List<T> apply(AsyncDbHandler.CommonResponse<T, ?> response) {
        return response.getItems();
    }
}
