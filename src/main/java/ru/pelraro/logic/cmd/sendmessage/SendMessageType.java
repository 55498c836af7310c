/*
 * SendMessageCmd reads it and sends redirect_id for REDIRECT and forward_id for any other type.
 */
package ru.pelraro.logic.cmd.sendmessage;

/**
 * What kind of message is being sent: a mail written by the user, or a received mail redirected
 * as it is.
 */
public enum SendMessageType {
    NEW_MAIL, REDIRECT
}
