package ru.pelraro.ui.fragments.adapter;

import java.util.List;

/**
 * Where an adapter's items stand among the mails of a composite list.
 */
public interface Strategy {

    /** The list positions of the adapter's items, first item first, for a list of that many mails. */
    List<Integer> getPositions(int mailsCount);
}
