package ru.pelraro.ui.fragments;

/**
 * The rows of the search results: found mails and threads are shown as in a folder's list.
 */
public class SearchViewTypeFactoryCreator extends CommonViewTypeFactoryCreator {
}
