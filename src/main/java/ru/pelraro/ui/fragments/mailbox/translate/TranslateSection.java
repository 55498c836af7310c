package ru.pelraro.ui.fragments.mailbox.translate;

public class TranslateSection {
}
