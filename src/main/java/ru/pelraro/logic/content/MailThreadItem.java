/*
 * Extends a mail item with raw id access, the thread's id string and its labels, for entries that
 * represent a whole thread.
 */
package ru.pelraro.logic.content;

import java.util.Collection;

import ru.pelraro.data.entities.RawId;
import ru.pelraro.data.entities.ThreadLabel;

/**
 * A mail list item that stands for a thread.
 */
public interface MailThreadItem<ID extends Comparable<?>> extends MailItem<ID>, RawId<ID> {

    String getMailThreadId();

    Collection<ThreadLabel> getLabels();
}
