package ru.pelraro.ui.fragments.mailbox.translate;

public interface OnTranslateListener {
}
