/*
 * Tags a search with the source of its text; each constant carries a fixed alias string.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Where the text of a search came from; the alias is the name the search analytics report.
 */
public enum QuerySource {
    USER("user"),
    HISTORY("history"),
    PEOPLE_SUGGESTION("people_suggest"),
    MAIL_SUGGESTION("mail_suggest");

    private final String alias;

    QuerySource(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
