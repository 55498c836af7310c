/*
 * Groups the loaded smart replies with the stage flag. The list reference is kept as given, so
 * getReplies returns that same list, and serializing the object needs a serializable list.
 */
package ru.pelraro.data.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The smart replies loaded for a message, and whether they are in the stage.
 */
public class SmartReplyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<SmartReply> replies;
    private final boolean isStage;

    public SmartReplyInfo(List<SmartReply> replies, boolean isStage) {
        this.replies = replies;
        this.isStage = isStage;
    }

    public List<SmartReply> getReplies() {
        return replies;
    }

    public boolean isStage() {
        return isStage;
    }
}
