package ru.pelraro.ui.fragments.mailbox.menu;

public class MailViewMenuBuilder {
    public static class UnsubscribeAction {}
}
