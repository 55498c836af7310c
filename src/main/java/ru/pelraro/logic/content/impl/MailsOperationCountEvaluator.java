/*
 * Maps a count of mails to an analytics bucket string, using the fixed bounds 1, 5, 10, 50 and
 * 100.
 */
package ru.pelraro.logic.content.impl;

/**
 * The bucket the analytics report a count of mails an operation ran on in.
 */
public class MailsOperationCountEvaluator {

    private static final int[] BOUNDS = {1, 5, 10, 50, 100};

    public String evaluate(int count) {
        if (count <= 0) {
            return "0";
        }
        // Each bucket runs from one above the previous bound up to the current bound. For example,
        // 1 gives "1", 3 gives "2-5", 100 gives "51-100", 150 passes every bound and gives "101+",
        // and zero or a negative count gives "0".
        int lower = 1;
        for (int bound : BOUNDS) {
            if (count <= bound) {
                return lower == bound ? String.valueOf(bound) : lower + "-" + bound;
            }
            lower = bound + 1;
        }
        return lower + "+";
    }
}
