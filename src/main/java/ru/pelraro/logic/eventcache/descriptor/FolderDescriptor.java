/*
 * Defines folder equality by seven fields: id, name, account name, index, unread count, message
 * count and the restricted-access flag. Two loads of the same folder therefore compare equal
 * unless one of these changed, whatever else differs. hashCode mixes the same seven fields, so
 * folders that are equal here also hash alike.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.Objects;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * A folder compared by the fields a folder list shows. Each load reads fresh folder objects, so
 * the folder itself is kept.
 */
public class FolderDescriptor implements FieldDescriptor<MailBoxFolder> {

    @Override
    public MailBoxFolder copy(MailBoxFolder value) {
        return value;
    }

    @Override
    public int hashCode(MailBoxFolder value) {
        return value == null ? 0 : Objects.hash(value.getId(), value.getName(), value.getAccountName(), value.getIndex(),
                value.getUnreadCount(), value.getMessagesCount(), value.isAccessRestricted());
    }

    @Override
    public boolean equals(MailBoxFolder first, MailBoxFolder second) {
        if (first == null || second == null) {
            // Two nulls are equal; null and a folder are not.
            return first == second;
        }
        return Objects.equals(first.getId(), second.getId())
                && Objects.equals(first.getName(), second.getName())
                && Objects.equals(first.getAccountName(), second.getAccountName())
                && first.getIndex() == second.getIndex()
                && first.getUnreadCount() == second.getUnreadCount()
                && first.getMessagesCount() == second.getMessagesCount()
                && first.isAccessRestricted() == second.isAccessRestricted();
    }

    @Override
    public String describe(MailBoxFolder value) {
        // A folder with id 5, name Inbox, 3 unread of 10 messages is written as 5:Inbox(3/10).
        return value == null ? "null" : value.getId() + ":" + value.getName() + "(" + value.getUnreadCount() + "/" + value.getMessagesCount() + ")";
    }
}
