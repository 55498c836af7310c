/*
 * Expands a ThumbnailsRange into one Integer for each position between its bounds.
 */
package ru.pelraro.logic.cmd;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Lists the positions, first to last, of the thumbnails to be redrawn.
 */
public class UpdateThumbnailsCommand extends Command<ThumbnailsRange, List<Integer>> {

    public UpdateThumbnailsCommand(ThumbnailsRange range) {
        super(range);
    }

    @Override
    protected List<Integer> onExecute(ExecutorSelector executorSelector) {
        List<Integer> positions = new ArrayList<>();
        // Both ends are included: first 3 and last 5 give [3, 4, 5], and a first above last gives
        // an empty list.
        for (int position = getParams().getFirst(); position <= getParams().getLast(); position++) {
            positions.add(position);
        }
        return positions;
    }
}
