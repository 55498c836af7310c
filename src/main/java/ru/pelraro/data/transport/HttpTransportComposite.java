package ru.pelraro.data.transport;

/**
 * The mail server's own HTTP API.
 */
public class HttpTransportComposite implements Transport {
}
