package ru.pelraro.auth;

/**
 * The sign-in screens' fragment, which the sign-in log goes under.
 */
public abstract class LoginScreenFragment extends BaseAuthFragment {
}
