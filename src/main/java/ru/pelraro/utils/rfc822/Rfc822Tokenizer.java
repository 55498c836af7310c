/*
 * Maps the platform tokenizer's result one for one and in order onto this package's Rfc822Token.
 * Each token is built from the platform token's name, address and comment.
 */
package ru.pelraro.utils.rfc822;

/**
 * Splits an RFC 822 address list into its addresses, by the platform's tokenizer.
 */
public final class Rfc822Tokenizer {

    private Rfc822Tokenizer() {
    }

    public static Rfc822Token[] tokenize(CharSequence text) {
        android.text.util.Rfc822Token[] parsed = android.text.util.Rfc822Tokenizer.tokenize(text);
        Rfc822Token[] tokens = new Rfc822Token[parsed.length];
        for (int i = 0; i < parsed.length; i++) {
            tokens[i] = new Rfc822Token(parsed[i].getName(), parsed[i].getAddress(), parsed[i].getComment());
        }
        return tokens;
    }
}
