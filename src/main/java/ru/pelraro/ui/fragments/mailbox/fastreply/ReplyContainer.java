/*
 * Wraps one ReplyData built from the message id and its to and cc addresses; getMailMessageId
 * forwards to it. Nothing changes after construction.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

/**
 * The message a fast reply answers, and the data the smart replies for it are asked with.
 */
public class ReplyContainer {

    private final ReplyData replyData;

    public ReplyContainer(String mailMessageId, String to, String cc) {
        this.replyData = new ReplyData(mailMessageId, to, cc);
    }

    public String getMailMessageId() {
        return replyData.getMailMessageId();
    }

    public ReplyData getReplyData() {
        return replyData;
    }

    /**
     * Immutable. cc is carried alongside to, but FastReplyPresenter reads only the message id and
     * to.
     */
    public static class ReplyData {
        private final String mailMessageId;
        private final String to;
        private final String cc;

        public ReplyData(String mailMessageId, String to, String cc) {
            this.mailMessageId = mailMessageId;
            this.to = to;
            this.cc = cc;
        }

        public String getMailMessageId() {
            return mailMessageId;
        }

        public String getTo() {
            return to;
        }

        public String getCc() {
            return cc;
        }
    }
}
