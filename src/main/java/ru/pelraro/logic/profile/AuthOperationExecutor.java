package ru.pelraro.logic.profile;

/**
 * The app-wide executor of operations that need the account's authorization; one instance, held by
 * the injection component and handed to the interactor and plate factories.
 */
public class AuthOperationExecutor {
}
