package ru.pelraro.ui.fragments.mailbox;

public class MailViewSentFragment extends MailViewFragment {
}
