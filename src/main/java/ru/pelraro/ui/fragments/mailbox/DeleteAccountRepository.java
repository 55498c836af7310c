package ru.pelraro.ui.fragments.mailbox;

/**
 * Where the screens of deleting the account send their requests.
 */
public interface DeleteAccountRepository {
}
