/*
 * Queries MailMessageContent for the row whose "account" and "_id" columns equal the params'
 * account and message id. It answers the first match, or null when none is stored. Params also
 * carries the body kinds wanted. These are not part of this query, but they take part in equals
 * and hashCode.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Reads the stored content of one message of one account.
 */
public class SelectMailContent extends DatabaseCommandBase<SelectMailContent.Params, MailMessageContent, Integer> {

    public SelectMailContent(Context context, Params params) {
        super(context, MailMessageContent.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessageContent, Integer> request(Dao<MailMessageContent, Integer> dao) throws SQLException {
        // A content row is found by the message's string id together with its account, the same
        // pair the merge delegate uses when it deletes contents.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and().eq("_id", getParams().getId())
                .queryForFirst());
    }

    /**
     * The kinds of message body a load asks for.
     */
    public enum ContentType {
        HTML, FORMATTED_HTML, AMP
    }

    /**
     * Value object for one content load. equals and hashCode cover all three fields, so equal
     * loads compare equal.
     */
    public static class Params {
        private final String id;
        private final String account;
        private final List<ContentType> contentTypes;

        public Params(String id, String account, ContentType... contentTypes) {
            this.id = id;
            this.account = account;
            // Arrays.asList gives a fixed-size list over the varargs array. With no types given,
            // the list is empty.
            this.contentTypes = Arrays.asList(contentTypes);
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public List<ContentType> getContentTypes() {
            return contentTypes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            // List.equals compares by position, so params asking for HTML then AMP differ from
            // ones asking for AMP then HTML.
            return Objects.equals(id, params.id) && Objects.equals(account, params.account)
                    && Objects.equals(contentTypes, params.contentTypes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, account, contentTypes);
        }
    }
}
