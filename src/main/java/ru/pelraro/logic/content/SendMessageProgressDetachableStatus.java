/*
 * Immutable progress value built with its Builder. The builder collects the login and notification
 * type in any order, and build copies them into a new status, so changing the builder afterwards
 * leaves statuses already built unchanged.
 */
package ru.pelraro.logic.content;

import ru.pelraro.logic.sendmessage.NotificationType;

/**
 * A step of sending (or of a logout that stops sending) for one account, told to whichever screen
 * is attached at the time.
 */
public class SendMessageProgressDetachableStatus {

    private final String login;
    private final NotificationType notificationType;

    /**
     * Copies the builder's current fields; any field left unset stays null, since nothing here
     * checks them.
     */
    private SendMessageProgressDetachableStatus(Builder builder) {
        this.login = builder.login;
        this.notificationType = builder.notificationType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getLogin() {
        return login;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    /**
     * Mutable and chainable; one builder may build several statuses, each taking the values
     * current at build time.
     */
    public static class Builder {

        private String login;
        private NotificationType notificationType;

        public Builder setLogin(String login) {
            this.login = login;
            return this;
        }

        public Builder setNotificationType(NotificationType notificationType) {
            this.notificationType = notificationType;
            return this;
        }

        public SendMessageProgressDetachableStatus build() {
            return new SendMessageProgressDetachableStatus(this);
        }
    }
}
