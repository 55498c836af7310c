/*
 * Keeps one suggested reply text and whether it is the default choice, both fixed at construction,
 * in a Serializable object.
 */
package ru.pelraro.data.entities;

import java.io.Serializable;

/**
 * One short answer offered for a message; the default one opens the reply for editing.
 */
public class SmartReply implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String smartReplyContent;
    private final boolean isDefault;

    public SmartReply(String smartReplyContent, boolean isDefault) {
        this.smartReplyContent = smartReplyContent;
        this.isDefault = isDefault;
    }

    public String getSmartReplyContent() {
        return smartReplyContent;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
