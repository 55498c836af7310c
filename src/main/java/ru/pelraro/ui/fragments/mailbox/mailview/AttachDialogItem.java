package ru.pelraro.ui.fragments.mailbox.mailview;

public class AttachDialogItem {
}
