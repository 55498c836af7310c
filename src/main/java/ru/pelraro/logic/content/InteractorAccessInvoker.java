package ru.pelraro.logic.content;

/**
 * Runs the data accesses of the interactors; a refused access is resolved by the screen and then
 * run again.
 */
public interface InteractorAccessInvoker extends UseCaseAccessor {
}
