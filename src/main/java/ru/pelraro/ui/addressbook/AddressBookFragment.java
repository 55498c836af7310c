/*
 * Builds the address book list for the current mailbox profile's login. onViewCreated gathers the
 * device's accounts and their domains and sets up the adapter. It shows any cached contacts for
 * the login at once, then runs a server command whose OK result is cached and shown again. show()
 * sorts the contacts and refreshes the adapter and the empty view. The fragment is also the
 * adapter's listener: each callback goes on to the host activity when it implements
 * AddressBookFragmentListener and is dropped otherwise. The exception is contact selection, which
 * falls back to opening a contact card.
 */
package ru.pelraro.ui.addressbook;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.LoadContactsCommand;
import ru.pelraro.data.contact.Contact;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.ui.addressbook.base.AddressBookCache;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

/**
 * The current account's contacts, loaded from the mail server, by name; the contacts loaded last
 * time show until the server answers. Opened with the user's address, a row to write to oneself
 * comes first; with P2P calls, the contacts of the user's own mail domains can be called. A picked
 * contact goes to the host when the host was opened for a result, else its card opens.
 */
public class AddressBookFragment extends Fragment implements AddressBookFragmentListener {

	private static final Log LOG = Log.getLog(AddressBookFragment.class);
	private static final String ARG_MY_EMAIL = "my_email";
	private static final String ARG_P2P = "p2p";

	/**
	 * Created in onViewCreated; show() does nothing while it is still null.
	 */
	private AddressBookAdapter adapter;
	private View emptyView;

	/**
	 * With no arguments, onViewCreated reads an empty Bundle, so there is no write-to-myself row
	 * and P2P is off.
	 */
	public static AddressBookFragment newInstance() {
		return new AddressBookFragment();
	}

	/**
	 * The only factory that makes the write-to-myself row visible; the address itself is only
	 * checked for being non-null.
	 */
	public static AddressBookFragment newInstanceWithMyEmail(@NonNull String myEmail) {
		return create(myEmail, false);
	}

	/**
	 * Leaves the my-email argument null, so the write-to-myself row stays hidden.
	 */
	public static AddressBookFragment newInstanceWithP2p(boolean p2pEnabled) {
		return create(null, p2pEnabled);
	}

	private static AddressBookFragment create(@Nullable String myEmail, boolean p2p) {
		Bundle args = new Bundle();
		args.putString(ARG_MY_EMAIL, myEmail);
		args.putBoolean(ARG_P2P, p2p);
		AddressBookFragment fragment = new AddressBookFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_addressbook, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		Context context = requireContext();
		// getString on this empty Bundle gives null and getBoolean gives false, matching the
		// defaults of newInstance().
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		Set<String> accounts = new HashSet<>();
		Set<String> domains = new HashSet<>();
		for (Account account : Authenticator.getAccountManagerWrapper(context).getAccountsByType("com.my.mail")) {
			accounts.add(account.name);
			// The domain is the text after the last '@'. For a name with no '@', lastIndexOf gives
			// -1, so the whole name is kept. Two accounts on one domain add it only once, since
			// the set drops duplicates.
			domains.add(account.name.substring(account.name.lastIndexOf('@') + 1));
		}
		// The account's own domains reach the adapter only with P2P on; otherwise the adapter gets
		// an empty set.
		boolean p2p = args.getBoolean(ARG_P2P);
		// No last-seen states are loaded for the list.
		adapter = new AddressBookAdapter(requireActivity(), Locator.locate(context, ImageLoaderRepository.class), () -> false,
				this, p2p, accounts, p2p ? domains : Collections.emptySet());
		RecyclerView list = view.findViewById(R.id.address_book_list);
		list.setLayoutManager(new LinearLayoutManager(context));
		list.setAdapter(adapter);
		emptyView = view.findViewById(R.id.address_book_empty);

		View toMyself = view.findViewById(R.id.address_book_email_to_myself);
		toMyself.setVisibility(args.getString(ARG_MY_EMAIL) != null ? View.VISIBLE : View.GONE);
		toMyself.setOnClickListener(v -> onMailToMyselfClicked());

		// The same login keys both the contacts cache and the server request, so the cached list
		// shown first belongs to the same account as the fresh one.
		String login = CommonDataManager.getInstance(context).getMailboxContext().getProfile().getLogin();
		List<Contact> cached = AddressBookCache.get(login);
		// Cached contacts show at once. The server answer replaces them later through show(), or
		// they stay on screen if loading fails.
		if (cached != null) {
			show(cached);
		}
		// The command runs through the RequestArbiter found by Locator. Its result is observed on
		// the main thread, where show() may touch views.
		new LoadContactsCommand(context.getApplicationContext(), new ServerCommandEmailParams(login, null))
				.execute(Locator.locate(context, RequestArbiter.class))
				.observe(Schedulers.mainThread(), new ObservableFuture.Observer<CommandStatus<?>>() {
					@Override
					@SuppressWarnings("unchecked")
					public void onDone(CommandStatus<?> status) {
						// Only an OK status carries the contact list, and it is cached before
						// showing so the next opening starts from it. Any other status is logged
						// with its data, and the list keeps what it already shows.
						if (status instanceof CommandStatus.OK) {
							List<Contact> contacts = (List<Contact>) status.getData();
							AddressBookCache.put(login, contacts);
							show(contacts);
						} else {
							LOG.w("Contacts not loaded: " + status.getData());
						}
					}

					@Override
					public void onError(Exception exception) {
						LOG.e("Contacts not loaded", exception);
					}

					// Cancellation leaves the list as it is.
					@Override
					public void onCancelled() {
					}
				});
	}

	/**
	 * Sorts a copy by display name, ignoring case, so the caller's list and the cached list keep
	 * their own order; for example "bob" and "Alice" become "Alice", "bob". Rows carry no
	 * last-seen state. The guard at the top drops answers that arrive before the adapter exists or
	 * after the view is gone.
	 */
	private void show(List<Contact> contacts) {
		if (adapter == null || getView() == null) {
			return;
		}
		List<Contact> sorted = new ArrayList<>(contacts);
		Collections.sort(sorted, (a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
		List<ContactViewState> rows = new ArrayList<>();
		for (Contact contact : sorted) {
			rows.add(new ContactViewState(contact, null));
		}
		adapter.setContacts(rows);
		adapter.notifyDataSetChanged();
		// The empty view shows only when there are no rows, including an OK answer with zero
		// contacts.
		emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Nullable
	private AddressBookFragmentListener host() {
		// Null before the fragment is attached or when the activity does not implement the
		// listener; every forwarding callback then does nothing.
		return getActivity() instanceof AddressBookFragmentListener ? (AddressBookFragmentListener) getActivity() : null;
	}

	@Override
	public void onContactSelected(ContactViewState contact, @Nullable Activity activity) {
		AddressBookFragmentListener host = host();
		// getCallingActivity is non-null only when the host was started for a result, so only a
		// picking host receives the contact. Otherwise, or when no activity is passed, the contact
		// card opens.
		if (host != null && activity != null && activity.getCallingActivity() != null) {
			host.onContactSelected(contact, activity);
			return;
		}
		Contact picked = contact.getContact();
		// The card reads the ContactInfo under the same "contactInfo" key; its full and muted
		// flags stay false here.
		startActivity(new Intent(requireContext(), ContactActivity.class)
				.putExtra("contactInfo", new ContactInfo(picked.getEmail(), picked.getDisplayName())));
	}

	@Override
	public void onCallContact(ContactViewState contact, @Nullable Activity activity) {
		AddressBookFragmentListener host = host();
		// A call needs the host; without one the tap is dropped.
		if (host != null) {
			host.onCallContact(contact, activity);
		}
	}

	@Override
	public void onFolderLoginCancelled(MailBoxFolder folder) {
		AddressBookFragmentListener host = host();
		if (host != null) {
			host.onFolderLoginCancelled(folder);
		}
	}

	@Override
	public void onMailToMyselfClicked() {
		AddressBookFragmentListener host = host();
		if (host != null) {
			host.onMailToMyselfClicked();
		}
	}
}
