/*
 * Binds a list of contacts to rows that show an avatar, a name, a subtitle (the email by default),
 * an optional call button and a last-seen status that fades in. It also feeds a letter-header
 * decorator: a row's section is the upper-cased first character of its display name.
 * updateContacts diffs the old and new lists by last-seen state alone. Changed rows get a payload,
 * so only their last-seen view is rebound rather than the whole row. Row and call-button taps go
 * to the listener together with the Activity found by unwrapping the view's context, then to
 * analytics with the row's position.
 */
package ru.pelraro.ui.addressbook;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppAnalyticsImpl;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.contact.Contact;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.LogRequestListener;
import ru.pelraro.imageloader.LoggedBitmapDownloadedCallbackWrapper;
import ru.pelraro.logic.calls.CallsAvailabilityChecker;
import ru.pelraro.ui.addressbook.base.LastSeenManager;
import ru.pelraro.ui.addressbook.base.LastSeenViewHelper;
import ru.pelraro.ui.addressbook.header.AddressBookHeaderDecoratorAdapter;
import ru.pelraro.ui.addressbook.header.LetterDrawableFactory;
import ru.pelraro.ui.addressbook.header.LetterDrawableFactoryImpl;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.addressbook.model.LastSeenClient;
import ru.pelraro.ui.addressbook.model.LastSeenViewState;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.uikit.view.RecyclingImageView;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.Holder> implements AddressBookHeaderDecoratorAdapter<ContactViewState> {

	protected final MailAppAnalytics analytics;
	private final ImageLoaderRepository loaderRepository;
	@NonNull
	private final AddressBookFragmentListener clickListener;
	private final Context context;
	/**
	 * Replaced as a whole by setContacts, which does not notify the adapter; updateContacts is the
	 * notifying path.
	 */
	protected List<ContactViewState> contacts = new ArrayList<>();
	private final boolean callContactEnabled;
	private final Set<String> accounts;
	private final Set<String> callableDomains;
	protected final LetterDrawableFactory letterDrawableFactory;

	@Nullable
	private Drawable webLastSeenDrawable;
	@Nullable
	private Drawable mobileLastSeenDrawable;

	/**
	 * Builds an adapter with calling turned off and no callable domains.
	 */
	public AddressBookAdapter(Activity context,
							  ImageLoaderRepository loaderRepository,
							  LastSeenManager manager,
							  Set<String> accounts,
							  @NonNull AddressBookFragmentListener clickListener) {
		this(
				context,
				loaderRepository,
				manager,
				clickListener,
				false,
				accounts,
				Collections.emptySet()
		);
	}

	public AddressBookAdapter(Activity activity,
							  ImageLoaderRepository loaderRepository,
							  LastSeenManager manager,
							  @NonNull AddressBookFragmentListener clickListener,
							  boolean callContactEnabled,
							  Set<String> accounts,
							  Set<String> callableDomains) {
		this(
				activity,
				loaderRepository,
				manager,
				clickListener,
				callContactEnabled,
				accounts,
				callableDomains,
				new LetterDrawableFactoryImpl(activity)
		);
	}

	public AddressBookAdapter(Activity activity,
							  ImageLoaderRepository loaderRepository,
							  LastSeenManager manager,
							  @NonNull AddressBookFragmentListener clickListener,
							  boolean callContactEnabled,
							  Set<String> accounts,
							  Set<String> callableDomains,
							  LetterDrawableFactory letterDrawableFactory) {
		this.loaderRepository = loaderRepository;
		this.clickListener = clickListener;
		// The application context is kept, not the activity; it is used to load the tinted
		// last-seen drawables.
		context = activity.getApplicationContext();
		this.callContactEnabled = callContactEnabled;
		this.accounts = accounts;
		this.callableDomains = callableDomains;
		this.letterDrawableFactory = letterDrawableFactory;

		if (manager.isLastSeenEnabled()) {
			initLastSeenDrawables(context);
		}

		analytics = MailAppDependencies.analytics(activity);
	}

	private boolean canCallContact(Contact contact) {
		// Both the constructor flag and the availability check for the contact's email must pass.
		return callContactEnabled && CallsAvailabilityChecker.canCall(contact.getEmail(), accounts, callableDomains);
	}

	private static ValueAnimator createAlphaAnimator() {
		// Fades from 0 to 1 linearly over 250 ms; each holder owns one for its last-seen
		// container.
		ValueAnimator result = ValueAnimator.ofFloat(0.0f, 1.0f);
		result.setInterpolator(new LinearInterpolator());
		result.setDuration(250);
		return result;
	}

	@Nullable
	private static Activity findActivity(@NonNull Context context) {
		if (context instanceof Activity) {
			return ((Activity) context);
		}
		if (context instanceof ContextWrapper) {
			return findActivity(((ContextWrapper) context).getBaseContext());
		}
		return null;
	}

	private String getInitial(Contact client) {
		// A null or empty name gives "", otherwise the first character upper-cased with the
		// default locale; for example "anna" becomes "A".
		if (TextUtils.isEmpty(client.getDisplayName())) {
			return "";
		}
		return client.getDisplayName().substring(0, 1).toUpperCase();
	}

	private void initLastSeenDrawables(final Context context) {
		LastSeenViewHelper helper = new LastSeenViewHelper();

		webLastSeenDrawable = ContextCompat.getDrawable(context, helper.getIconRes(LastSeenClient.WEB));
		if (webLastSeenDrawable != null) {
			webLastSeenDrawable.setTint(ContextCompat.getColor(context, R.color.last_seen_status_in_address_book));
		}

		mobileLastSeenDrawable = ContextCompat.getDrawable(context, helper.getIconRes(LastSeenClient.MOBILE));
		if (mobileLastSeenDrawable != null) {
			mobileLastSeenDrawable.setTint(ContextCompat.getColor(context, R.color.last_seen_status_in_address_book));
		}
	}

	private void onContactClicked(ContactViewState contact, int position, View v) {
		clickListener.onContactSelected(contact, findActivity(v.getContext()));
		onContactClickAnalytics(position);
	}

	private void onCallClicked(ContactViewState contact, int position, View v) {
		clickListener.onCallContact(contact, findActivity(v.getContext()));
		onContactPhonedAnalytics(position);
	}

	private void loadAvatar(Holder holder, Contact contact) {
		String contactEmail = contact.getEmail();
		LoggedBitmapDownloadedCallbackWrapper callback = new LoggedBitmapDownloadedCallbackWrapper(
				new BaseBitmapDownloadedCallback(holder.avatarView), contactEmail);
		loaderRepository.getImageLoader(contact.getEmail())
				.loadAvatar(callback,
						contact.getDisplayName(),
						null,
						false,
						new LogRequestListener(contactEmail));
	}

	@Override
	public int getSectionForPosition(int i) {
		String initial = getInitial(contacts.get(i).getContact());
		// The section id is the character code, so "A" gives 65 and every contact without a name
		// shares section 0.
		return initial.length() > 0 ? initial.charAt(0) : 0;
	}

	@Override
	public int getHeaderCount() {
		return 0;
	}

	@Override
	public int getFooterCount() {
		return 0;
	}

	@Override
	public Drawable getSectionDrawable(int i) {
		String letter = getInitial(contacts.get(i).getContact());
		return letterDrawableFactory.createDrawable(letter);
	}

	public List<ContactViewState> getContacts() {
		return contacts;
	}

	public void setContacts(final List<ContactViewState> contacts) {
		this.contacts = contacts;
	}

	@NonNull
	public List<ContactViewState> getContactsSubList(int fromIndex, int toIndex) {
		// Invalid bounds give an empty list instead of throwing, with toIndex exclusive. With 10
		// contacts, (3, 3) and (8, 12) both return empty. A valid range returns a view backed by
		// the current list.
		if (fromIndex < 0 || fromIndex >= toIndex || toIndex > contacts.size()) {
			return Collections.emptyList();
		}
		return contacts.subList(fromIndex, toIndex);
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {
		final ContactViewState rawContact = contacts.get(position);
		final Contact contact = rawContact.getContact();
		loadAvatar(holder, contact);
		holder.nameView.setText(contact.getDisplayName());
		holder.emailView.setText(getContactSubtitle(contact));
		// The position captured here is the one at bind time, and it is what analytics receives.
		holder.itemView.setOnClickListener(v -> onContactClicked(rawContact, position, v));
		if (canCallContact(contact)) {
			holder.callButton.setVisibility(View.VISIBLE);
			holder.callButton.setOnClickListener(v -> onCallClicked(rawContact, position, v));
		} else {
			// INVISIBLE still takes layout space, so rows keep the same width whether or not the
			// button shows.
			holder.callButton.setVisibility(View.INVISIBLE);
		}
		holder.bindLastSeen(rawContact.getLastSeen());
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
		// The payload is the ContactViewState built by getChangePayload. Only the first payload is
		// read, and avatar and text are not reloaded.
		if (payloads.size() > 0) {
			holder.bindLastSeen(((ContactViewState) payloads.get(0)).getLastSeen());
		} else {
			super.onBindViewHolder(holder, position, payloads);
		}
	}

	protected String getContactSubtitle(final Contact contact) {
		return contact.getEmail();
	}

	@Override
	@NonNull
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_book_list_item, parent, false);
		Holder holder = new Holder(v, webLastSeenDrawable, mobileLastSeenDrawable, callContactEnabled);
		// Prepares the avatar view for recycling as soon as the holder is created.
		holder.avatarView.prepareForRecycling();
		return holder;
	}

	@Override
	public void onViewRecycled(@NonNull final Holder holder) {
		super.onViewRecycled(holder);
	}

	protected void onContactClickAnalytics(int position) {
		analytics.onContactInAddressbookClicked(position, MailAppAnalyticsImpl.ContactType.GENERAL);
	}

	protected void onContactPhonedAnalytics(int position) {
		analytics.onContactInAddressbookPhoned(position, MailAppAnalyticsImpl.ContactType.GENERAL);
	}

	public void updateContacts(final List<ContactViewState> newList) {
		// The diff must be computed against the current list before the swap, with move detection
		// off. The list is swapped before dispatch, so rows rebound during dispatch read the new
		// data.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
				new LastSeenItemDiffCallback(contacts, newList),
				false
		);
		setContacts(newList);
		diffResult.dispatchUpdatesTo(this);
	}

	static class Holder extends RecyclerView.ViewHolder implements RelativePositionViewHolder {

		private RecyclingImageView avatarView;
		private TextView nameView;
		private TextView emailView;
		private ImageView callButton;
		private int position;
		private ValueAnimator alphaAnimator;
		private ValueAnimator.AnimatorUpdateListener alphaAnimatorListener;
		private LinearLayout lastSeenContainer;
		private ImageView lastSeenIcon;
		private TextView lastSeenStatus;
		@Nullable
		private Drawable webLastSeenDrawable;
		@Nullable
		private Drawable mobileLastSeenDrawable;

		public Holder(View itemView,
					  @Nullable Drawable webLastSeenStatusDrawable,
					  @Nullable Drawable mobileLastSeenStatusDrawable,
					  boolean callContactEnabled) {
			super(itemView);
			this.webLastSeenDrawable = webLastSeenStatusDrawable;
			this.mobileLastSeenDrawable = mobileLastSeenStatusDrawable;
			avatarView = itemView.findViewById(R.id.contact_avatar);
			nameView = itemView.findViewById(R.id.contact_name);
			emailView = itemView.findViewById(R.id.contact_email);
			callButton = itemView.findViewById(R.id.call_contact);
			lastSeenContainer = itemView.findViewById(R.id.last_seen_container);
			lastSeenIcon = itemView.findViewById(R.id.last_seen_icon);
			lastSeenStatus = itemView.findViewById(R.id.last_seen_status);
			alphaAnimator = createAlphaAnimator();
			alphaAnimatorListener = new AlphaAnimListener(lastSeenContainer);
			// Only makes the button visible; onBindViewHolder sets visibility for each row anyway.
			if (callContactEnabled) {
				callButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onOffsetChanged(int offset) {
		}

		@Override
		public void setPosition(int position) {
			this.position = position;
		}

		private void bindLastSeenView(@NonNull LastSeenViewState lastSeen) {
			lastSeenContainer.setVisibility(View.VISIBLE);
			lastSeenStatus.setText(lastSeen.getStatusText());
			if (lastSeen.getClient() == LastSeenClient.WEB) {
				lastSeenIcon.setImageDrawable(webLastSeenDrawable);
			} else if (lastSeen.getClient() == LastSeenClient.MOBILE) {
				lastSeenIcon.setImageDrawable(mobileLastSeenDrawable);
			} else {
				lastSeenIcon.setVisibility(View.GONE);
			}
		}

		public void bindLastSeen(@Nullable LastSeenViewState lastSeen) {
			// A missing state, or one that should not be shown, hides the whole container.
			if (lastSeen == null || !lastSeen.shouldShow()) {
				lastSeenContainer.setVisibility(View.GONE);
				return;
			}
			// A container not fully opaque, whether hidden or mid-fade, restarts the fade from
			// alpha 0. A fully shown one is rebound without animation, so a status update does not
			// flicker.
			if (!isLastSeenShown()) {
				lastSeenContainer.setAlpha(0);
				bindLastSeenView(lastSeen);
				alphaAnimator.addUpdateListener(alphaAnimatorListener);
				alphaAnimator.start();
			} else {
				bindLastSeenView(lastSeen);
			}
		}

		private boolean isLastSeenShown() {
			// Only exactly 1.0 counts as shown, which is the end value of the alpha animator.
			return lastSeenContainer.getAlpha() == 1.0f;
		}
	}

	/**
	 * Copies each animated value onto the view's alpha. The view is held weakly, so updates stop
	 * once the view has been collected.
	 */
	static class AlphaAnimListener implements ValueAnimator.AnimatorUpdateListener {

		private WeakReference<View> viewRef;

		AlphaAnimListener(View view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float animatedValue = (float) animation.getAnimatedValue();
			View view = viewRef.get();
			if (view != null) {
				view.setAlpha(animatedValue);
			}

		}
	}

	/**
	 * Compares rows only by their last-seen state. Item identity is the last-seen id, so two rows
	 * that both lack last-seen count as the same item, since null equals null.
	 */
	private static class LastSeenItemDiffCallback extends DiffUtil.Callback {

		private List<ContactViewState> oldContacts;
		private List<ContactViewState> newContacts;

		LastSeenItemDiffCallback(List<ContactViewState> oldContacts, List<ContactViewState> newContacts) {
			this.oldContacts = oldContacts;
			this.newContacts = newContacts;
		}

		@Override
		public int getOldListSize() {
			return oldContacts.size();
		}

		@Override
		public int getNewListSize() {
			return newContacts.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			LastSeenViewState oldLastSeen = getLastSeen(oldContacts, oldItemPosition);
			LastSeenViewState newLastSeen = getLastSeen(newContacts, newItemPosition);
			return TextUtils.equals(oldLastSeen == null ? null : oldLastSeen.getId(),
					newLastSeen == null ? null : newLastSeen.getId());
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			return ObjectsCompat.equals(getLastSeen(oldContacts, oldItemPosition), getLastSeen(newContacts, newItemPosition));
		}

		@Nullable
		@Override
		public Object getChangePayload(int oldItemPosition, int newItemPosition) {
			// The payload keeps the old contact and pairs it with the new last-seen state. It
			// returns null when the states are equal, which leads to a full rebind instead of a
			// partial one.
			ContactViewState oldContact = oldContacts.get(oldItemPosition);

			LastSeenViewState oldLastSeen = getLastSeen(oldContacts, oldItemPosition);
			LastSeenViewState newLastSeen = getLastSeen(newContacts, newItemPosition);

			if (!ObjectsCompat.equals(oldLastSeen, newLastSeen)) {
				return new ContactViewState(oldContact.getContact(), newLastSeen);
			} else {
				return null;
			}
		}

		private LastSeenViewState getLastSeen(List<ContactViewState> contacts, int position) {
			return contacts.get(position).getLastSeen();
		}
	}

}
