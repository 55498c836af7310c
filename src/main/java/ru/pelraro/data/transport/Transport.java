package ru.pelraro.data.transport;

/**
 * How an account reaches its mail server.
 */
public interface Transport {
}
