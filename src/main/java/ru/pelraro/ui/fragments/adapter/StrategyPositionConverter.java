/*
 * Builds and caches the row layout of a composite RecyclerView. Adapter 0 holds the mails, and
 * each added adapter comes with a Strategy that names the rows its items should take for the
 * current mail count. recalculate turns these into one list of entries, and each row's adapter
 * index, relative position and id are read from that list. After adapters are added, or when any
 * adapter's count changes, recalculate must run before the list reads again.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Places the items of a composite list: the mails (adapter 0) in their order, and the items of the
 * other adapters at the positions their strategies give; an item whose position lies past the end
 * of the list is left out.
 */
public abstract class StrategyPositionConverter implements ListPositionsConverter {

    private final PositionInfoFactory positionInfoFactory;
    /**
     * TreeMaps keep the adapters in ascending index order, so in recalculate a lower index wins a
     * row that two adapters both want.
     */
    private final Map<Integer, AdapterCustomIdDecorator> decorators = new TreeMap<>();
    private final Map<Integer, Strategy> strategies = new TreeMap<>();
    private final List<PositionInfoFactory.PositionInfo> positions = new ArrayList<>();
    private int prefetchDistance;

    protected StrategyPositionConverter(AdapterCustomIdDecorator mailsDecorator, PositionInfoFactory positionInfoFactory) {
        this.positionInfoFactory = positionInfoFactory;
        decorators.put(0, mailsDecorator);
    }

    /**
     * Does not recalculate; the layout changes only at the next recalculate.
     */
    public void addAdapter(int index, AdapterCustomIdDecorator decorator, Strategy strategy) {
        decorators.put(index, decorator);
        strategies.put(index, strategy);
    }

    /** Takes out every adapter but the mails. */
    public void reset() {
        AdapterCustomIdDecorator mails = decorators.get(0);
        decorators.clear();
        strategies.clear();
        decorators.put(0, mails);
        recalculate();
    }

    /** How many rows ahead of the shown ones the list's ads are to be ready. */
    public void setPrefetchDistance(int prefetchDistance) {
        this.prefetchDistance = prefetchDistance;
    }

    @Override
    public void recalculate() {
        // Strategies are asked with the mail count alone, so where the other items go depends only
        // on how many mails there are.
        int mails = decorators.get(0).getWrappedAdapter().getItemCount();
        Map<Integer, PositionInfoFactory.PositionInfo> placed = new TreeMap<>();
        for (Map.Entry<Integer, Strategy> entry : strategies.entrySet()) {
            int count = decorators.get(entry.getKey()).getWrappedAdapter().getItemCount();
            List<Integer> wanted = entry.getValue().getPositions(mails);
            // An adapter places at most as many items as it has and as its strategy gives
            // positions; a row already taken drops this item rather than moving it elsewhere.
            for (int i = 0; i < count && i < wanted.size(); i++) {
                if (!placed.containsKey(wanted.get(i))) {
                    placed.put(wanted.get(i), positionInfoFactory.create(entry.getKey(), i));
                }
            }
        }
        positions.clear();
        // Fills rows from 0 upward, taking the placed item if one wants the row and the next mail
        // otherwise, and stops when neither is left. With 3 mails and one banner at row 1 the rows
        // are mail 0, the banner, mail 1 and mail 2. A banner wanting row 5 is lost, because row 3
        // already has nothing.
        int mail = 0;
        while (true) {
            PositionInfoFactory.PositionInfo item = placed.get(positions.size());
            if (item == null && mail < mails) {
                item = positionInfoFactory.create(0, mail++);
            }
            if (item == null) {
                break;
            }
            positions.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public int getAdapterIndex(int position) {
        // Valid only for positions below getItemCount as of the last recalculate; any other
        // position throws.
        return positions.get(position).adapterIndex;
    }

    @Override
    public int getRelativePosition(int position) {
        return positions.get(position).relativePosition;
    }

    /**
     * The mails keep their custom ids; another adapter's items take theirs in a range of that
     * adapter's own, so that no two items of the list share an id.
     */
    @Override
    public Long getItemId(int position) {
        PositionInfoFactory.PositionInfo item = positions.get(position);
        Object id = decorators.get(item.adapterIndex).getCustomId(item.relativePosition);
        if (item.adapterIndex == 0 && id instanceof Long) {
            return (Long) id;
        }
        // Puts the adapter index in the top 8 bits and the id's hash in the low 32; the mask stops
        // a negative hash from sign-extending over the index. Adapter 2 with hash -1 gives
        // 0x02000000FFFFFFFF. A null id hashes to 0, and mails whose id is not a Long fall in
        // index 0's range.
        return ((long) item.adapterIndex << 56) | (Objects.hashCode(id) & 0xFFFFFFFFL);
    }

    /** Gives an adapter's items the ids they keep in the composite list. */
    public abstract static class AdapterCustomIdDecorator {

        private final RecyclerView.Adapter<?> wrappedAdapter;

        public AdapterCustomIdDecorator(RecyclerView.Adapter<?> wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }

        public RecyclerView.Adapter<?> getWrappedAdapter() {
            return wrappedAdapter;
        }

        public abstract Object getCustomId(int position);
    }

    /** The adapter's own item ids. */
    public static class DefaultCustomIdDecorator extends AdapterCustomIdDecorator {

        public DefaultCustomIdDecorator(RecyclerView.Adapter<?> wrappedAdapter) {
            super(wrappedAdapter);
        }

        @Override
        public Object getCustomId(int position) {
            // Unless it overrides getItemId, a RecyclerView.Adapter returns NO_ID here.
            return getWrappedAdapter().getItemId(position);
        }
    }
}
