/*
 * Immutable holder that SyncActionType.CHANGE_MAIL_META_THREAD turns into the id, metathread (the
 * id in decimal) and remove_filters ("true" or "false") request fields.
 */
package ru.pelraro.logic.content.sync;

/**
 * Moves a mail to another meta thread; removeFilters drops the filters that sorted it there.
 */
public class ChangeMetaThreadParams {

    private final long metaThreadId;
    private final String mailId;
    private final boolean removeFilters;

    public ChangeMetaThreadParams(long metaThreadId, String mailId, boolean removeFilters) {
        this.metaThreadId = metaThreadId;
        this.mailId = mailId;
        this.removeFilters = removeFilters;
    }

    public long getMetaThreadId() {
        return metaThreadId;
    }

    public String getMailId() {
        return mailId;
    }

    public boolean isRemoveFilters() {
        return removeFilters;
    }
}
