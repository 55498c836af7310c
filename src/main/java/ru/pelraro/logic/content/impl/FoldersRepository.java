/*
 * Single lookup contract for a folder by id, with an access callback holder passed along.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;

/**
 * The folders of the current account, looked up by id.
 */
public interface FoldersRepository {

    MailBoxFolder getFolder(AccessCallBackHolder holder, long folderId);
}
