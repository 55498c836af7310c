package ru.pelraro.ui.fragments.mailbox.menu;

public class Resolution {
}
