package ru.pelraro.data.cmd.database.folders.mark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MarkOperation;

public class UpdateFolderMarkParams {
    private final MarkOperation operation;
    private final String accountName;
    private final List<FolderInfo> folderInfos;

    public UpdateFolderMarkParams(MarkOperation operation, String accountName,  List<FolderInfo> folderInfos) {
        this.operation = operation;
        this.accountName = accountName;
        // The list is stored as given, not copied, so changes the caller makes later are visible
        // here and in equals.
        this.folderInfos = folderInfos;
    }

    /**
     * Builds one FolderInfo per item, in list order, using the extractor's account and operation
     * for all of them.
     */
    private static <T> UpdateFolderMarkParams buildParams(MarkValuesExtractor<T> valuesExtractor) {
        List<FolderInfo> folderInfos = new ArrayList<>();
        for(int i = 0; i < valuesExtractor.size(); i++) {
            folderInfos.add(new FolderInfo(valuesExtractor.getFolderId(i),
                    valuesExtractor.getTimestamp(i),
                    valuesExtractor.getServerLastMessageId(i)));
        }

        String accountName = valuesExtractor.getAccount();
        MarkOperation operation = valuesExtractor.getOperation();
        return new UpdateFolderMarkParams(operation, accountName, folderInfos);
    }

    public static UpdateFolderMarkParams fromFolders(List<MailBoxFolder> folders, MarkOperation operation) {
        // The account is taken from the first folder only; an empty list gives an empty account
        // and no folder infos.
        String accountName = folders.isEmpty() ? "" : folders.get(0).getAccountName();
        return buildParams(new MailBoxFoldersValuesExtractor(folders, accountName, operation));
    }

    public static UpdateFolderMarkParams fromMetaThreads(List<MetaThread> folders, MarkOperation operation) {
        // Same as fromFolders; a meta thread's date is used as the timestamp.
        String accountName = folders.isEmpty() ? "" : folders.get(0).getAccount();
        return buildParams(new MetaThreadValuesExtractor(folders, accountName, operation));
    }

    public String getAccountName() {
        return accountName;
    }

    public MarkOperation getOperation() {
        return operation;
    }

    public List<FolderInfo> getFolderInfos() {
        return folderInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateFolderMarkParams that = (UpdateFolderMarkParams) o;
        return operation == that.operation &&
                Objects.equals(accountName, that.accountName) &&
                Objects.equals(folderInfos, that.folderInfos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(operation, accountName, folderInfos);
    }

    private static abstract class MarkValuesExtractor<T> {
        final List<T> items;
        private final String account;
        private final MarkOperation operation;

        MarkValuesExtractor(List<T> items, String account, MarkOperation operation) {
            // The extractor wraps the list read-only; it does not copy it.
            this.items = Collections.unmodifiableList(items);
            this.account = account;
            this.operation = operation;
        }

        String getAccount() {
            return account;
        }

        MarkOperation getOperation() {
            return operation;
        }

        int size() {
            return items.size();
        }

        abstract long getFolderId(int position);

        abstract long getTimestamp(int position);

        abstract String getServerLastMessageId(int position);
    }

    private static class MailBoxFoldersValuesExtractor extends MarkValuesExtractor<MailBoxFolder> {

        MailBoxFoldersValuesExtractor(List<MailBoxFolder> items, String account, MarkOperation operation) {
            super(items, account, operation);
        }

        @Override
        long getFolderId(int position) {
            return items.get(position).getId();
        }

        @Override
        long getTimestamp(int position) {
            return items.get(position).getServerLastModified();
        }

        @Override
        String getServerLastMessageId(int position) {
            return items.get(position).getServerLastMessageId();
        }
    }

    private static class MetaThreadValuesExtractor extends MarkValuesExtractor<MetaThread> {

        MetaThreadValuesExtractor(List<MetaThread> items, String account, MarkOperation operation) {
            super(items, account, operation);
        }

        @Override
        long getFolderId(int position) {
            return items.get(position).getFolderId();
        }

        @Override
        long getTimestamp(int position) {
            return items.get(position).getDate();
        }

        @Override
        String getServerLastMessageId(int position) {
            return items.get(position).getServerLastMessageId();
        }
    }
}
