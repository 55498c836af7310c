/*
 * Pairs a login with its data manager, so that a request carries both as one immutable value;
 * neither is checked for null.
 */
package ru.pelraro.auth.request;

import ru.pelraro.logic.content.DataManager;

/**
 * The account a server request is made for, with the data manager that knows its session.
 */
public class AccountInfo {

    private final String login;
    private final DataManager dataManager;

    public AccountInfo(String login, DataManager dataManager) {
        this.login = login;
        this.dataManager = dataManager;
    }

    public String getLogin() {
        return login;
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
