/*
 * Turns any mail list item into a long id by dispatching on its concrete kind and packing that
 * kind into the result.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

/**
 * The list's stable id of an item: its row id, with the kind of item in the two low bits, so a
 * mail, a thread and a meta thread with the same row id get different ids.
 */
public class MailListItemUniqueIdVisitor implements MailListItemVisitor<Long> {

    @Override
    public Long visit(MailThreadRepresentation representation) {
        return uniqueId(representation.getGeneratedId(), 1);
    }

    @Override
    public Long visit(MailMessage message) {
        return uniqueId(message.getGeneratedId(), 0);
    }

    @Override
    public Long visit(MetaThread metaThread) {
        return uniqueId(metaThread.getGeneratedId(), 2);
    }

    private static long uniqueId(Integer rowId, int kind) {
        // The row id is widened to long before the shift, so the top int values do not overflow. A
        // null row id becomes 0. The kind must stay within 0..3, or it would spill into the
        // shifted row bits. Example: row id 5 gives 20 for a mail, 21 for a thread and 22 for a
        // meta thread.
        return ((rowId == null ? 0L : rowId.longValue()) << 2) | kind;
    }
}
