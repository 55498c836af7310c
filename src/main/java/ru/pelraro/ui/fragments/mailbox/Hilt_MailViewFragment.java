package ru.pelraro.ui.fragments.mailbox;

public abstract class Hilt_MailViewFragment extends AbstractAccessFragment {
}
