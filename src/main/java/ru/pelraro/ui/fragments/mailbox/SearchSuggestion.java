/*
 * Immutable: the text and score are fixed at construction, and the class holds no ordering logic
 * of its own.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * A text the search suggests for the typed prefix, with the score the suggestions are ordered by.
 */
public class SearchSuggestion {

	private final String text;
	private final int score;

	public SearchSuggestion(String text, int score) {
		this.text = text;
		this.score = score;
	}

	public String getText() {
		return text;
	}

	public int getScore() {
		return score;
	}
}
