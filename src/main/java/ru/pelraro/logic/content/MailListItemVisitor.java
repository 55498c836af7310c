package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailThreadRepresentation;

/**
 * Does something for each kind of mail list item.
 */
public interface MailListItemVisitor<T> {

    T visit(MailThreadRepresentation representation);
}
