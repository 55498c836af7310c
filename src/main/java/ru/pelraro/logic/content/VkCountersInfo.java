/*
 * Immutable holder of one message count, stored as given with no range check.
 */
package ru.pelraro.logic.content;

/**
 * The unread counters of the linked VK account.
 */
public class VkCountersInfo {

    private final int messages;

    public VkCountersInfo(int messages) {
        this.messages = messages;
    }

    public int getMessages() {
        return messages;
    }
}
