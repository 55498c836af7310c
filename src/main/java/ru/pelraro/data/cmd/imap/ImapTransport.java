package ru.pelraro.data.cmd.imap;

import ru.pelraro.data.transport.Transport;

/**
 * IMAP for reading and SMTP for sending.
 */
public class ImapTransport implements Transport {
}
