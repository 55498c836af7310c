package ru.pelraro.logic.content;

import ru.pelraro.data.entities.Identifier;

/**
 * An item of a mail list: a mail, a thread or a meta thread, told apart by the visitor it accepts.
 */
public interface MailListItem<ID extends Comparable<?>> extends Identifier<ID> {

    <T> T acceptVisitor(MailListItemVisitor<T> visitor);
}
