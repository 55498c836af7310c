/*
 * Connects a mail-list fragment to folder advertising. When ads are requested, it checks the ads
 * setting and user consent, then loads banners sized to the current screen with this fragment as
 * the listener. Loaded banner content goes to the adapter events service, and banners are hidden
 * on error, on refusal or when ads are hidden. An item decoration attached on the first banner
 * load records the furthest visible position on each draw; on stop that count is bucketed by
 * ScrollAnalyticsEvaluator and sent as viewed-messages analytics. Inner listeners route banner
 * clicks, close buttons and dismissals to native actions, custom tabs and ad trackers.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.AdChoicesAction;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.model.entity.AdExtras;
import ru.pelraro.ads.model.entity.ExtrasType;
import ru.pelraro.ads.ui.folder.BannerActionListener;
import ru.pelraro.ads.ui.folder.DismissedBy;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.dependencies.AdAnalyticSenderFactory;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.AdsTracker;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.PendingActionObserver;
import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;
import ru.pelraro.ui.fragments.adapter.ad.ActionTypeTrackingVisitor;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.mailbox.list.AdsLoadCause;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.utils.Locator;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public abstract class BaseAdvertisingFragment extends MailsAbstractFragment implements BannerActionsFactory, AdsManager.HideableAdsLoadListener {

	/**
	 * One decorator instance lives for the whole fragment, so the scroll maximum it records
	 * survives detaching and re-attaching it to the recycler view.
	 */
	private final DecoratorHolder decoratorHolder = new DecoratorHolder(new MailsListItemDecorator());

	/**
	 * Sends the display size in pixels with the subclass's ad location so the loader can size
	 * banners for the list; orientation is reported as landscape only for ORIENTATION_LANDSCAPE,
	 * and every other configuration value reports portrait.
	 */
	private AdvertisingContentInfo buildContentInfo() {
		int w = getResources().getDisplayMetrics().widthPixels;
		int h = getResources().getDisplayMetrics().heightPixels;
		BannersAdvertisingContentInfo.ScreenOrientation orientation = BannersAdvertisingContentInfo.ScreenOrientation.PORTRAIT;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = BannersAdvertisingContentInfo.ScreenOrientation.LANDSCAPE;
		}
		return new BannersAdvertisingContentInfo(getAdLocation()).withMailListSize(w, h, orientation);
	}

	/**
	 * Opens the banner URL in a custom tab as a new task, and does nothing when the banner has no
	 * extras or no URL.
	 */
	private void openBannerInCustomTab(FolderBanner folderBanner) {
		AdExtras extras = folderBanner.getBanner().getExtras();
		if (extras != null && extras.getUrl() != null) {
			new CustomTab(extras.getUrl()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).open(getContext());
		}
	}

	/**
	 * The target is the native deeplink, or the extras URL when the deeplink is null or empty.
	 * NATIVE runs an ads-manager native action with the native params, and NATIVE_WEB navigates
	 * through Navigator and observes the pending action on the main thread. Other types, missing
	 * native info or a null target do nothing.
	 */
	private void performBannerNativeAction(FolderBanner folderBanner) {
		AdExtras extras = folderBanner.getBanner().getExtras();
		if (extras != null && extras.getNativeInfo() != null) {
			String id = extras.getNativeInfo().getDeeplink();
			if (TextUtils.isEmpty(id)) {
				id = extras.getUrl();
			}
			if (id != null) {
				if (extras.getType() == ExtrasType.NATIVE) {
					CommonDataManager.getInstance(getContext()).getAdsManager()
							.createNativeAction(id)
							.execute(extras.getNativeInfo().getParams());
				} else if (extras.getType() == ExtrasType.NATIVE_WEB) {
					Context context = requireContext();
					AppContextExecutor executor = new AppContextExecutor(context.getApplicationContext());
					Locator.locate(context, Navigator.class)
							.navigate(id)
							.observe(Schedulers.mainThread(), new PendingActionObserver(executor));
				}
			}
		}
	}

	/**
	 * Content types other than BannersContent are ignored, and a result that arrives after the
	 * fragment has left its activity is dropped instead of touching the list.
	 */
	@Override
	public void onContentLoaded(AdvertisingContent content) {
		if (content instanceof BannersContent) {
			BannersContent bannersContent = (BannersContent) content;
			if (isAdded()) {
				// Scroll tracking starts with the first delivered banners; later loads do not add
				// the decoration again because DecoratorHolder checks its flag.
				addItemDecoration();
				getAdapterEventsService().setBannersContent(bannersContent);
			}
		}
	}

	/**
	 * A maximum position of zero makes the evaluator abort, so nothing is sent for a list that was
	 * never drawn with items.
	 */
	public void sendViewedMessagesAnalytics(int maxLastVisiblePosition) {
		ScrollAnalyticsEvaluator evaluator = new ScrollAnalyticsEvaluator();
		String parameter = evaluator.evaluate(maxLastVisiblePosition);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).sendViewedMessagesCountAnalytic(parameter);
		}
	}

	/**
	 * Only hides the current banners through the adapter; it does not start a new load.
	 */
	@Override
	public void reloadAds() {
		if (isAdded()) {
			getAdapterEventsService().hideBanners();
		}
	}

	@Override
	public void onAdsLoadRequested(@NonNull AdsLoadCause adsLoadCause) {
		// Loading needs all three conditions: attached, ads enabled in settings, consent granted.
		// The fragment is the load listener, so onContentLoaded, onError or onAdsHidden receives
		// the outcome.
		if (isAdded() && BaseSettingsActivity.isAdsEnabled(requireContext()) && ConsentManagerDependencies.isConsentGranted(requireContext())) {
			MailAppDependencies.analytics(getContext()).onAdRequestOnMailList(adsLoadCause.name());
			getAdsManager().getLoader().load(buildContentInfo(), this);
		} else {
			reloadAds();
		}
	}

	@Override
	protected void disableEditMode(@Nullable DisablingEditModeReason disablingEditModeReason, boolean forceUpdates) {
		super.disableEditMode(disablingEditModeReason, forceUpdates);
		getAdapterEventsService().setEditMode(false, forceUpdates);
	}

	@Override
	protected void enableEditModeInternal(@Nullable EnablingEditModeReason enablingEditModeReason, boolean forceUpdate) {
		super.enableEditModeInternal(enablingEditModeReason, forceUpdate);
		getAdapterEventsService().setEditMode(true, forceUpdate);
	}

	@Override
	protected void detachController(@NotNull BaseMessagesController oldController) {
		super.detachController(oldController);
		getAdapterEventsService().onControllerDetached();
	}

	@Override
	public void refreshItemDecorations() {
		// The decorator is removed after invalidating and attached again if it was attached, so
		// scroll tracking continues.
		boolean decorationAdded = decoratorHolder.decorationAdded;
		getRecyclerView().invalidateItemDecorations();
		// Removing the decoration clears the holder's flag; without this, the following
		// addItemDecoration call would be skipped by the guard.
		decoratorHolder.removeDecoration(getRecyclerView());
		if (decorationAdded) {
			addItemDecoration();
		}
	}

	@Override
	public View.OnClickListener createBannerClickListener(AdvertisingBanner banner) {
		// Each close listener gets a tracker bound to this fragment's location type and the
		// banner's current provider.
		return new DeleteBannerAction(
				banner,
				getAdapterEventsService(),
				getAdsManager().getTracker(getAdLocation().getType()).withProvider(banner.getCurrentProvider())
		);
	}

	@Override
	public void onError() {
		if (isAdded()) {
			getAdapterEventsService().hideBanners();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Flushes the tracker events collected for this location before the list items are
		// refreshed.
		getAdsManager().getTracker(getAdLocation().getType()).send();
		refreshItems();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Uses the furthest position reached since the last reset, e.g. a maximum last-visible
		// position of 9 reports 10 messages.
		sendViewedMessagesAnalytics(decoratorHolder.getDecorator().getScrolledCount());
	}

	private void addItemDecoration() {
		decoratorHolder.addDecoration(getRecyclerView());
	}

	private AdsManager getAdsManager() {
		return getDataManager().getAdsManager();
	}

	protected abstract AdLocation getAdLocation();

	public int getScrolledMessagesCount() {
		return decoratorHolder.decorator.getScrolledCount();
	}

	/**
	 * Resets only the maximum; while itemCount is nonzero the scrolled count then reads 1 until a
	 * later draw raises the maximum.
	 */
	public void resetScrollPosition() {
		decoratorHolder.getDecorator().resetMaxPosition();
	}

	@Override
	public void onAdsHidden() {
		reloadAds();
	}

	/**
	 * Shared refresh callback for subclasses: loaded items notify the adapter, and counter updates
	 * go to the location tracker.
	 */
	protected abstract class AbstractControllerCallback implements BaseMessagesController.OnRefreshControllerCallback {

		@Override
		public void onRefreshStarted() {
		}

		@Override
		public void onItemsLoaded(@NonNull List<? extends MailListItem<?>> items) {
			getAdapterEventsService().onMailsLoaded();
		}

		@Override
		public void onCounterUpdated(long count) {
			// The long count is narrowed to int, so values outside the int range wrap.
			getAdsManager().getTracker(getAdLocation().getType()).trackCounter((int) count);
		}
	}

	/**
	 * Keeps one decorator and a flag so it is added at most once; removal is unconditional and
	 * always clears the flag.
	 */
	private static class DecoratorHolder {

		private final MailsListItemDecorator decorator;
		private boolean decorationAdded = false;

		DecoratorHolder(@NonNull MailsListItemDecorator itemDecoration) {
			this.decorator = itemDecoration;
		}

		void addDecoration(@NonNull RecyclerView recyclerView) {
			if (!decorationAdded) {
				recyclerView.addItemDecoration(decorator);
				decorationAdded = true;
			}
		}

		void removeDecoration(@NonNull RecyclerView recyclerView) {
			recyclerView.removeItemDecoration(decorator);
			decorationAdded = false;
		}

		MailsListItemDecorator getDecorator() {
			return decorator;
		}
	}

	/**
	 * On click, the adapter first gets the close-click event, then the banner is removed, and then
	 * a close event is sent through the tracker.
	 */
	private static class DeleteBannerAction implements View.OnClickListener {
		private final AdvertisingBanner banner;
		private final AdapterEventsService eventService;
		private final AdsTracker<? extends AdsTracker<?>> tracker;

		@Override
		public void onClick(View v) {
			eventService.onBannerCloseClicked();
			eventService.removeBanner(banner);
			tracker.close().send();
		}

		private DeleteBannerAction(AdvertisingBanner banner, AdapterEventsService eventService, AdsTracker<? extends AdsTracker<?>> tracker) {
			this.banner = banner;
			this.eventService = eventService;
			this.tracker = tracker;
		}
	}

	/**
	 * Draws nothing; onDrawOver serves as a per-frame hook for reading visible positions and
	 * passing the range to the adapter service.
	 */
	private class MailsListItemDecorator extends RecyclerView.ItemDecoration {

		private int maxLastVisiblePosition;
		private int itemCount;

		@NotNull
		LinearLayoutManager getLinearLayoutManager(RecyclerView parent) {
			RecyclerView.LayoutManager linearLayoutManager = parent.getLayoutManager();
			// A null layout manager also fails this check and throws.
			if (!(linearLayoutManager instanceof LinearLayoutManager)) {
				throw new ClassCastException("MailsListItemDecorator should be used for recyclerView with LinearLayoutManager only");
			}
			return (LinearLayoutManager) linearLayoutManager;
		}

		@Override
		public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, RecyclerView.State state) {
			// Frames drawn while the adapter structure is changing are skipped, so positions from
			// a half-applied change are not recorded.
			if (state.didStructureChange()) {
				return;
			}
			LinearLayoutManager linearLayoutManager = getLinearLayoutManager(parent);
			super.onDrawOver(c, parent, state);
			int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
			int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
			itemCount = linearLayoutManager.getItemCount();
			// Keeps a running maximum, e.g. seeing 3..12 and then 0..9 leaves the maximum at 12.
			if (lastVisiblePosition > maxLastVisiblePosition) {
				maxLastVisiblePosition = lastVisiblePosition;
			}
			getEventsService().onVisibleRangeChanged(firstVisiblePosition, lastVisiblePosition);
		}

		@NotNull
		AbstractCompositeAdapter<? extends AdapterEventsService> getCompositeAdapter() {
			return getController().getEventsHolder();
		}

		@NotNull
		AdapterEventsService getEventsService() {
			return getCompositeAdapter().getAdapterService();
		}

		public int getScrolledCount() {
			// Positions are zero-based, so one is added to get a count: a maximum of 12 gives 13.
			// An empty list gives 0 whatever the maximum.
			return itemCount == 0 ? 0 : (maxLastVisiblePosition + 1);
		}

		public void resetMaxPosition() {
			maxLastVisiblePosition = 0;
		}
	}

	/**
	 * Only actions, dismissals and ad-choices clicks do work; loaded and shown callbacks are
	 * empty.
	 */
	protected class BannersActionsListener implements BannerActionListener {

		@Override
		public void onBannerLoaded(@NonNull FolderBanner folderBanner) {
		}

		@Override
		public void onBannerAction(@NonNull FolderBanner folderBanner) {
			AdProviderType providerType = folderBanner.getBanner().getProviderType();
			// The three RB_SERVER variants run the native action and the parallax provider opens a
			// custom tab; other providers do nothing.
			switch (providerType) {
				case RB_SERVER:
				case RB_SERVER_BIG:
				case RB_SERVER_MULTIFORMAT:
					performBannerNativeAction(folderBanner);
					break;
				case RB_SERVER_PARALLAX:
					openBannerInCustomTab(folderBanner);
					break;
			}
		}

		@Override
		public void onBannerShown(@NonNull FolderBanner folderBanner) {
		}

		@Override
		public void onBannerDismissed(@NotNull FolderBanner folderBanner, @NotNull DismissedBy dismissedBy) {
			// Dismissals are tracked under the FOLDER location whatever getAdLocation returns,
			// keyed by the banner id.
			CommonDataManager
					.getInstance(getContext())
					.getAdsManager()
					.getTracker(AdLocation.Type.FOLDER)
					.withBanner(folderBanner.getBanner().getId())
					.close().send();
		}

		@Override
		public void onAdChoicesClicked(@NonNull AdChoicesAction adChoicesAction) {
			Context context = getContext();
			if (context != null) {
				// An empty or null URL runs the ads-manager ad-choices action built from the
				// payload; otherwise the URL opens in a custom tab as a new task.
				if (TextUtils.isEmpty(adChoicesAction.getUrl())) {
					CommonDataManager.getInstance(context).getAdsManager().createAdChoicesAction(adChoicesAction.getPayload()).execute();
				} else if (!TextUtils.isEmpty(adChoicesAction.getUrl())){
					CustomTab tab = new CustomTab(adChoicesAction.getUrl());
					tab.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tab.open(context);
				}
			}
		}
	}

	protected class BannersClickListener implements OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> {

		private final AdAnalyticSender analyticSender;

		BannersClickListener() {
			// requireContext throws when detached, so this listener must be built while the
			// fragment is attached.
			analyticSender = AdAnalyticSenderFactory.create(requireContext());
		}

		@Override
		public void onItemClick(BannersAdapterOld.BannerHolder holder, TrackAction action) {
			ActionType type = action.getActionType();
			// The action type picks the tracker, and the visitor records the action on it before
			// sending; the click analytic then carries the account id and folder id.
			AdsTracker adsTracker = type.getTracker(getAdsManager(), getAdLocation().getType())
					.withProvider(action.getProvider());
			type.doAction(new ActionTypeTrackingVisitor(adsTracker)).send();
			String cofId = MailboxContextUtil.getAccountId(CommonDataManager.getInstance(requireContext()).getMailboxContext());
			analyticSender.sendAnalytic(AdAnalyticSender.AnalyticEvent.CLICK, holder, cofId, getFolderId());
		}
	}

	/**
	 * Buckets a scrolled-message count: 1 to 60 stay exact, 73 becomes 70 in steps of 5, 237
	 * becomes 230 in steps of 10, and 500 becomes 360. Negative values pass through unchanged.
	 */
	public static class ScrollAnalyticsEvaluator implements LogEvaluator<Integer> {

		/**
		 * Holds the outcome of the last evaluate call, so abort must be read after evaluate.
		 */
		private boolean aborted;

		// Rounds the position down to coarser steps the further the list was scrolled, capped at 360
		@Override
		public String evaluate(Integer param) {
			if (param == 0) {
				aborted = true;
				return null;
			}
			aborted = false;
			int condensedNumber = param;
			int step;
			if (condensedNumber > 60 && condensedNumber <= 160) {
				condensedNumber -= 60;
				step = 5;
				condensedNumber = condensedNumber / step * step + 60;
			} else if (condensedNumber > 160 && condensedNumber <= 360) {
				condensedNumber -= 160;
				step = 10;
				condensedNumber = condensedNumber / step * step + 160;
			} else if (condensedNumber > 360) {
				condensedNumber = 360;
			}
			return String.valueOf(condensedNumber);
		}

		@Override
		public boolean abort() {
			return aborted;
		}
	}
}
