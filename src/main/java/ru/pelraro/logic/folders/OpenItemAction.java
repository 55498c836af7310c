/*
 * openItem calls this once per opened item, with a header it built from a mail or a thread row.
 */
package ru.pelraro.logic.folders;

import androidx.annotation.NonNull;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * Opens the mail a list item resolved to.
 */
public interface OpenItemAction {

    void open(@NonNull HeaderInfo headerInfo);
}
