/*
 * Serves list rows that are each a QuickActionView with swipeable actions. onCreateViewHolder
 * inflates the row, adds the subclass's optional extra view and a QuickActionLayout, and makes the
 * holder the row's listener. onBindViewHolder gives the row left and right action adapters built
 * by subclass factories, a State looked up by getItemKey, and the right-swipe mode and flag from
 * the configuration. States live in a map that a data observer prunes when items change or are
 * removed. A single shared open listener keeps at most one row open by closing the previous one,
 * forwards each change to an optional outside listener, and serves action views from one recycler
 * shared by all rows.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.quickactions.QuickActionColor;
import ru.pelraro.ui.quickactions.QuickActionInfo;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "QuickActionsAdapter", logLevel = Level.V)
public abstract class QuickActionsAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

	private static final Log LOG = Log.getLog(QuickActionsAdapter.class);

	private final Context context;
	private final QuickActionsRecycler recycler;
	/**
	 * Keyed by item key rather than position, so a row's state follows its item across moves;
	 * entries are created lazily in getState and dropped by clearStaleStates.
	 */
	private final Map<Object, State> states = new HashMap<Object, State>();
	/**
	 * One instance shared by every holder, which is how opening one row closes another.
	 */
	private final QaHolderOnQaOpenListener openListener = new QaHolderOnQaOpenListener();
	private final StatesCacheSyncObserver statesCacheSyncObserver = new StatesCacheSyncObserver();
	private final RightSwipeAnalytics analytics;

	private boolean rightSwipeEnabled = true;

	protected QuickActionsAdapter(Context context) {
		// The default recycler pre-inflates ten action views once it learns the layout resource.
		this(context, new Recycler(context, 10));
	}

	public QuickActionsAdapter(Context context, QuickActionsRecycler recycler) {
		this.context = context;
		this.recycler = recycler;
		this.analytics = new RightSwipeAnalyticsWrapper(context);
	}

	/**
	 * Scans every cached state, including states of items not currently on screen.
	 */
	public boolean hasOpenState() {
		for (State state : states.values()) {
			if (state.isOpened()) {
				return true;
			}
		}
		return false;
	}

	@SuppressLint("NotifyDataSetChanged")
	public void setRightSwipeEnabled(boolean enabledRightSwipe) {
		this.rightSwipeEnabled = enabledRightSwipe;
		// Rebinds every row, since onBindViewHolder is where this flag reaches the row.
		notifyDataSetChanged();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Paired with the unregister in onDetachedFromRecyclerView.
		super.registerAdapterDataObserver(statesCacheSyncObserver);
	}

	@Override
	public void onBindViewHolder(T holder, int position) {
		final State state = getState(position);

		final QuickActionView item = (QuickActionView) holder.itemView;
		final Configuration.QuickActionSwipeRightConfig quickActionSwipeRightConfig =
				ConfigurationRepository.from(context).getConfiguration().getQuickActionSwipeRightConfig();

		item.setLeftActions(createLeftActions(position, recycler));
		item.setRightActions(createRightActions(position, recycler));
		item.setState(state);

		item.setRightSwipeMode(quickActionSwipeRightConfig.getMode());
		// Right swipe needs both the remote configuration flag and this adapter's flag.
		item.setRightSwipeEnabled(quickActionSwipeRightConfig.isEnabled() && rightSwipeEnabled);
	}

	@NonNull
	@Override
	public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		final QuickActionView itemView = (QuickActionView) LayoutInflater.from(context).inflate(R.layout.quick_action_viewgroup, parent, false);

		// The action layout resource comes from the inflated row; the default Recycler fills its
		// cache on setLayoutRes, so this happens only when the cache is empty at creation time.
		if (!recycler.hasCached())
			recycler.setLayoutRes(itemView.getActionLayoutRes());

		// QaHolder's constructor reads child 0 as actionView: with an extra view that child is the
		// extra view, already added before createViewHolder runs, and without one the
		// QuickActionLayout is added only afterwards.
		View extraView = createExtraView(itemView, viewType);
		if (extraView != null) {
			itemView.addView(extraView);
			itemView.addView(new QuickActionLayout(context));
		}
		T holder = createViewHolder(itemView, viewType);
		if (extraView == null) {
			itemView.addView(new QuickActionLayout(context));
		}
		((QaHolder) holder).setOpenListener(openListener);
		((QaHolder) holder).setRightSwipeAnalytics(analytics);

		((QuickActionView) holder.itemView).setListener((QuickActionView.QAViewListener) holder);

		return holder;
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.unregisterAdapterDataObserver(statesCacheSyncObserver);
		super.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public void onViewAttachedToWindow(@NonNull T holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public void onViewRecycled(T holder) {
		super.onViewRecycled(holder);
		// Recycling any holder closes the currently open row.
		openListener.clearHolder();
		openListener.holder = null;
	}

	public void closeOpenItem() {
		openListener.clearHolder();
	}

	private void clearStaleStates() {
		if (!states.isEmpty()) {
			// Drop states of items that are no longer in the adapter
			final Set<Object> ids = new HashSet<Object>();
			for (int i = 0, size = getItemCount(); i < size; i++) {
				ids.add(getItemKey(i));
			}
			for (Object id : new ArrayList<Object>(states.keySet())) {
				if (!ids.contains(id)) {
					states.remove(id);
				}
			}
		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Must stay equal for the same item across updates and work as a HashMap key.
	 */
	public abstract Object getItemKey(int position);

	public QuickActionsRecycler getRecycler() {
		return recycler;
	}

	public abstract View createExtraView(ViewGroup parent, int viewType);

	public abstract T createViewHolder(QuickActionView parent, int viewType);

	public abstract ActionsAdapter createLeftActions(int position, QuickActionsRecycler recycler);

	/**
	 * An empty right adapter makes QuickActionLayout.hasActions return false.
	 */
	public ActionsAdapter createRightActions(int position, QuickActionsRecycler recycler) {
		return new ActionsAdapterImpl(Collections.<ActionHolder>emptyList(), recycler);
	}

	public void setOpenListener(OnQaOpenListener<?> listener) {
		openListener.setWrappedListener(listener);
	}

	private State getState(int position) {
		final Object itemKey = getItemKey(position);
		State state = states.get(itemKey);
		if (state == null) {
			state = new State(context);
			states.put(itemKey, state);
		}
		return state;
	}

	/**
	 * Tracks the one open holder. When B opens while A is open, A is closed first, B is stored,
	 * and the wrapped listener gets (true, B).
	 */
	public static class QaHolderOnQaOpenListener<T extends QaHolder> implements OnQaOpenListener<T> {

		private OnQaOpenListener<T> wrappedListener;
		private QaHolder holder;

		private void clearHolder() {
			if (holder != null) {
				((QuickActionView) holder.itemView).close();
				holder = null;
			}
		}

		@Override
		public void onOpenChanged(boolean open, T holder) {
			if (open) {
				clearHolder();
				this.holder = holder;
			}

			// The wrapped listener gets the tracked holder, not the argument, so a close from a
			// row that is not tracked reports the current open row or null.
			if (wrappedListener != null) {
				((OnQaOpenListener) wrappedListener).onOpenChanged(open, this.holder);
			}

			// Only the tracked holder's own close forgets it, so a close from an earlier row
			// leaves the current open row recorded.
			if (!open && holder == this.holder) {
				this.holder = null;
			}
		}

		public void setWrappedListener(OnQaOpenListener<T> wrappedListener) {
			this.wrappedListener = wrappedListener;
		}
	}

	/**
	 * Only full changes and removals prune states; inserts and moves keep them.
	 */
	private class StatesCacheSyncObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			super.onChanged();
			clearStaleStates();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			super.onItemRangeRemoved(positionStart, itemCount);
			clearStaleStates();
		}
	}

	/**
	 * Passes open and close events to the shared listener and right-swipe events to analytics;
	 * either may be unset, in which case the event is dropped.
	 */
	public static class QaHolder extends RecyclerView.ViewHolder implements QuickActionView.QAViewListener {

		public final View actionView;
		OnQaOpenListener<QaHolder> listener;
		private RightSwipeAnalytics rightSwipeAnalytics;

		@SuppressWarnings("WeakerAccess")
		public QaHolder(ViewGroup itemView) {
			super(itemView);
			actionView = itemView.getChildAt(0);
		}

		@Override
		public void onOpened() {
			if (listener != null) {
				listener.onOpenChanged(true, this);
			}
		}

		@Override
		public void onClosed() {
			if (listener != null) {
				listener.onOpenChanged(false, this);
			}
		}

		@Override
		public void onRightSwipeAction(String actionId) {
			if (rightSwipeAnalytics != null) {
				rightSwipeAnalytics.onRightSwipeAction(actionId);
			}
		}

		@Override
		public void onRightSwipeStart() {
			if (rightSwipeAnalytics != null) {
				rightSwipeAnalytics.onRightSwipeStart();
			}
		}

		/** The row was swiped open; holders of rows that react to the swipe itself override it. */
		@Override
		public void onSwiped() {
		}

		/** The row is bound again; holders that show more than the quick actions follow it. */
		public void rebind() {
		}

		/**
		 * Relies on child 0 of the row being present when the holder was built.
		 */
		protected Context getContext() {
			return actionView.getContext();
		}

		public void setRightSwipeAnalytics(RightSwipeAnalytics rightSwipeAnalytics) {
			this.rightSwipeAnalytics = rightSwipeAnalytics;
		}

		public void setOpenListener(OnQaOpenListener<QaHolder> wrappedListener) {
			this.listener = wrappedListener;
		}
	}

	public interface OnQaOpenListener<T> {
		void onOpenChanged(boolean opened, T holder);
	}

	public interface QuickActionsRecycler {
		void setLayoutRes(int layoutRes);

		boolean hasCached();

		void recycle(View v);

		View get();
	}

	interface RightSwipeAnalytics {
		void onRightSwipeAction(String actionId);
		void onRightSwipeStart();
	}

	private static class RightSwipeAnalyticsWrapper implements RightSwipeAnalytics {
		private final MailAppAnalytics analytics;

		private RightSwipeAnalyticsWrapper(@NonNull Context context) {
			this.analytics = MailAppDependencies.analytics(context);
		}

		public void onRightSwipeAction(String actionId) {
			analytics.onRightSwipeAction(actionId);
		}

		public void onRightSwipeStart() {
			analytics.onRightSwipeStart();
		}
	}


	/**
	 * Keeps spare action views in a list served from the front. Capacity bounds only the initial
	 * fill, and recycle adds without limit. Inflating with a null parent means the root's layout
	 * parameters from XML are not applied.
	 */
	private static class Recycler implements QuickActionsRecycler {
		private int layoutRes;
		private final List<View> cache;
		private final Context context;
		private final int capacity;

		public Recycler(Context context, int capacity) {
			this.cache = new ArrayList<>(capacity);
			this.capacity = capacity;
			this.context = context;
		}

		public void setLayoutRes(int layoutRes) {
			this.layoutRes = layoutRes;
			// Each call adds another capacity's worth of views to whatever is cached.
			fillCache(capacity);
		}

		@Override
		public View get() {
			return cache.size() >= 1 ? cache.remove(0) : inflateView();
		}

		private View inflateView() {
			return LayoutInflater.from(context).inflate(layoutRes, null, false);
		}

		private void fillCache(int count) {
			for (int i = 0; i < count; i++) {
				cache.add(inflateView());
			}
		}

		@Override
		public boolean hasCached() {
			return cache.size() > 0;
		}

		@Override
		public void recycle(View v) {
			cache.add(v);
		}
	}

	/**
	 * Pairs an action's info with its enabled flag, its click listener and whether its label is
	 * hidden.
	 */
	public static class ActionHolder {
		private final View.OnClickListener clickAction;
		@SuppressWarnings("WeakerAccess")
		private final QuickActionInfo info;
		private final boolean enabled;
		private boolean labelHidden;

		@SuppressWarnings("WeakerAccess")
		public ActionHolder(QuickActionInfo info, boolean enabled, View.OnClickListener clickAction) {
			this.info = info;
			this.enabled = enabled;
			this.clickAction = clickAction;
		}

		public ActionHolder(QuickActionInfo info, View.OnClickListener clickAction) {
			this(info, true, clickAction);
		}

		public void setLabelHidden(boolean labelHidden) {
			this.labelHidden = labelHidden;
		}
	}

	public static class ActionsAdapterImpl implements ActionsAdapter {
		private final List<ActionHolder> holders;
		private final QuickActionsRecycler recycler;

		public ActionsAdapterImpl(List<ActionHolder> holders, QuickActionsRecycler recycler) {
			this.holders = holders;
			this.recycler = recycler;
		}

		@Override
		public QuickActionsRecycler getRecycler() {
			return recycler;
		}

		@Override
		public void bind(View view, int position, boolean rightSwipe) {
			final ActionHolder actionHolder = holders.get(position);
			final QuickActionInfo action = holders.get(position).info;

			QuickActionColor color = actionHolder.info.getColor();
			final boolean hidden = actionHolder.labelHidden;

			view.setId(action.getIcon());
			view.setTag(actionHolder.clickAction);
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);

			Integer backgroundRes = action.getColor().getBackgroundRes();
			if (backgroundRes != null) {
				view.setBackgroundResource(backgroundRes);
			}

			final ImageView icon = view.findViewById(com.vk.qr.R.id.icon);
			icon.setImageResource(action.getIcon());
			// Disabled actions draw the icon at 123 of 255 alpha.
			icon.setImageAlpha(actionHolder.enabled ? 255 : 123);

			final TextView label = view.findViewById(R.id.label);
			label.setAlpha(actionHolder.enabled ? 1f : 0.48f);

			final Integer labelRes = action.getLabel();
			// The label is shown only when a resource exists and the holder has not hidden it;
			// otherwise it is GONE and takes no space.
			if (labelRes != null && !hidden) {
				label.setText(labelRes);
				label.setVisibility(View.VISIBLE);
			} else {
				label.setVisibility(View.GONE);
			}

			icon.setTranslationY(0);
			label.setAlpha(1f);
			label.setTranslationY(0);

			int iconTint = color.getIconTint();

			// Swipe-specific icon and text colours fall back to the normal ones when unset;
			// outside a right swipe the contrast build variant replaces the text colour.
			if (rightSwipe) {
				int iconTintRight = color.getSwipeIconTint() != null ? color.getSwipeIconTint() : iconTint;
				int textColorRight = color.getSwipeTextColor() != null ? color.getSwipeTextColor() : color.getTextColor();
				int iconTintValue = ContextCompat.getColor(icon.getContext(), iconTintRight);
				int textTintValue = ContextCompat.getColor(icon.getContext(), textColorRight);
				ColorStateList iconTintColor = ColorStateList.valueOf(iconTintValue);
				ColorStateList textTintColor = ColorStateList.valueOf(textTintValue);
				icon.setImageTintList(iconTintColor);
				label.setTextColor(textTintColor);
			} else {
				icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(icon.getContext(), iconTint)));
				int textColor = ContextCompat.getColor(icon.getContext(), color.getTextColor());
				label.setTextColor(BuildVariantHelper.isContrastVariant()
						? ContextCompat.getColor(icon.getContext(), R.color.contrast_primary) : textColor);
			}
		}

		@Override
		public int getCount() {
			return holders.size();
		}

		@Override
		public QuickActionInfo getActionInfo(int position) {
			return holders.get(position).info;
		}
	}
}
