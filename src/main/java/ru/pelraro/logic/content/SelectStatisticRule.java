/*
 * A single-method rule, usable as a lambda, that maps one content to the items it yields.
 */
package ru.pelraro.logic.content;

import java.util.Collection;

/**
 * Picks from a content the statistic items to report.
 */
public interface SelectStatisticRule<T, C> {

    Collection<T> apply(C content);
}
