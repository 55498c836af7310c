package ru.pelraro.logic.content;

/**
 * Folder operations handed out by the data manager (the files call none of its members yet).
 */
public interface MailBoxFolderManager {
}
