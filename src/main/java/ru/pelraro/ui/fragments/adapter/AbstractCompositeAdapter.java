/*
 * Presents several child adapters as one RecyclerView list. The ListPositionsConverter owns the
 * mapping: it gives the item count, which child holds an absolute position, the position within
 * that child and optionally an id, and this class forwards each call to that child with the
 * translated position. Any change in any child makes the converter recalculate and the whole list
 * refresh. View types are traced back to their child by remembering who reported each one, so a
 * type number reported by two children belongs to whichever reported it last.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One RecyclerView adapter over several: the positions converter says whose item stands at a
 * position; the service carries the list's events to all of them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AbstractCompositeAdapter<S> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ListPositionsConverter positionsConverter;
    private final S adapterService;
    private final List<RecyclerView.Adapter<? extends RelativePositionViewHolder>> adapters;
    private final Map<Integer, Integer> viewTypeOwners = new HashMap<>();

    @SafeVarargs
    public AbstractCompositeAdapter(ListPositionsConverter converter, S service,
                                    RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        this.positionsConverter = converter;
        this.adapterService = service;
        // A fixed-size list over the varargs array; getAdapters returns this same list, so adding
        // or removing through it throws.
        this.adapters = Arrays.asList(adapters);
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Recalculates before notifying, so the counts and mappings RecyclerView then
                    // asks for already reflect the child's change.
                    positionsConverter.recalculate();
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Range events are widened to a full refresh, since one child's insert or
                    // removal shifts the absolute positions of every later child.
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }
        // Builds the initial mapping; the observers only cover later changes.
        positionsConverter.recalculate();
    }

    public S getAdapterService() {
        return adapterService;
    }

    // Returns the same object as getAdapterService.
    public S getEventsService() {
        return adapterService;
    }

    /** The context of the list the adapters show in, where a subclass knows it. */
    @Nullable
    protected Context getAdapterContext() {
        return null;
    }

    protected ListPositionsConverter getPositionsConverter() {
        return positionsConverter;
    }

    public List<RecyclerView.Adapter<? extends RelativePositionViewHolder>> getAdapters() {
        return adapters;
    }

    private RecyclerView.Adapter adapterAt(int position) {
        return adapters.get(positionsConverter.getAdapterIndex(position));
    }

    @Override
    public int getItemCount() {
        return positionsConverter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int type = adapterAt(position).getItemViewType(positionsConverter.getRelativePosition(position));
        // Recorded here because RecyclerView asks a position's type before creating a holder for
        // it, and onCreateViewHolder receives only the type.
        viewTypeOwners.put(type, positionsConverter.getAdapterIndex(position));
        return type;
    }

    @Override
    public long getItemId(int position) {
        Long id = positionsConverter.getItemId(position);
        // The converter's id wins; only when it has none does the child answer, with the relative
        // position.
        return id != null ? id : adapterAt(position).getItemId(positionsConverter.getRelativePosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Integer owner = viewTypeOwners.get(viewType);
        // A type never reported falls back to the first child.
        return adapters.get(owner == null ? 0 : owner).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int relative = positionsConverter.getRelativePosition(position);
        ((RelativePositionViewHolder) holder).setRelativePosition(relative);
        ((RelativePositionViewHolder) holder).setRelativeOffset(position - relative);
        adapterAt(position).onBindViewHolder(holder, relative);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Each child sees the same RecyclerView the composite is attached to.
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Routed by the holder's view type, the same way creation was routed.
        Integer owner = viewTypeOwners.get(holder.getItemViewType());
        ((RecyclerView.Adapter) adapters.get(owner == null ? 0 : owner)).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Integer owner = viewTypeOwners.get(holder.getItemViewType());
        ((RecyclerView.Adapter) adapters.get(owner == null ? 0 : owner)).onViewRecycled(holder);
    }
}
