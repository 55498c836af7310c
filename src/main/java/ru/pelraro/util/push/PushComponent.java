/*
 * Keeps the transports in a copy-on-write list, so one thread can add to it while another
 * iterates; the getter returns the live list itself.
 */
package ru.pelraro.util.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push transports the application receives push messages by.
 */
public class PushComponent {

    private final List<PushMessagesTransport> transports = new CopyOnWriteArrayList<>();

    public List<PushMessagesTransport> getPushMessagesTransports() {
        return transports;
    }
}
