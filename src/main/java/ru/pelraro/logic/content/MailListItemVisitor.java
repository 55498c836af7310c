/*
 * The counterpart of acceptVisitor: an item calls the overload for its own kind, and the visitor
 * returns a result of type T.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

/**
 * Does something for each kind of mail list item.
 */
public interface MailListItemVisitor<T> {

    T visit(MailThreadRepresentation representation);

    T visit(MailMessage message);

    T visit(MetaThread metaThread);
}
