package ru.pelraro.ui.fragments.mailbox.mailview;

public class MailViewViewModel {
    public interface View {}
}
