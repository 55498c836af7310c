package ru.pelraro.logic.content;

/**
 * The call handler of an event whose results nobody listens to.
 */
public class EmptyCallHandler {
}
