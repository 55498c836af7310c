/*
 * Base for dialogs whose work runs as access events through the host activity's accessor. The
 * lifecycle wires one accessor component: the accessor is set in onAttach and cleared in onDetach,
 * the owner and saved events are restored in onCreate and saved in onSaveInstanceState, and
 * pending events are cleared in onDestroy.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.accessevent.ExtendedAccessorComponent;
import ru.pelraro.accessevent.ExtendedAccessorComponentImpl;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.event.LoadRealFoldersEvent;
import ru.pelraro.ui.fragments.mailbox.AccessorHolder;
import ru.pelraro.utils.CastUtils;

/**
 * A result dialog that runs access events (data manager work that may first need sign-in or
 * permissions) through the host activity's accessor, keeping them over recreation. Any of them can
 * load the folders (LoadRealFoldersEvent); a dialog that does not ignores them.
 */
public abstract class AbstractAccessDialogFragment extends ResultReceiverDialog
		implements AccessibilityErrorDelegateProvider, AccessorComponentProvider, LoadRealFoldersEvent.Receiver {

	/**
	 * Created with the dialog, so the component exists before onAttach hands it the accessor.
	 */
	private final ExtendedAccessorComponentImpl accessorComponent = new ExtendedAccessorComponentImpl(AbstractAccessDialogFragment.class);

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The host activity must implement AccessorHolder; its simple accessor runs this dialog's
		// events.
		accessorComponent.setAccessor(CastUtils.cast(requireActivity(), AccessorHolder.class).getSimpleAccessor());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState lets the component restore the events it saved before the dialog was
		// recreated.
		accessorComponent.attachOwner(this, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		accessorComponent.saveState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		accessorComponent.clearDetachables();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		accessorComponent.clearAccessor();
	}

	@NonNull
	@Override
	public ExtendedAccessorComponent getAccessorComponent() {
		return accessorComponent;
	}

	@Nullable
	@Override
	public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
		// Errors go to the activity's delegate when the activity provides one; otherwise this
		// returns null.
		return getActivity() instanceof AccessibilityErrorDelegateProvider
				? ((AccessibilityErrorDelegateProvider) getActivity()).getAccessibilityErrorDelegate() : null;
	}

	/**
	 * Empty by default; dialogs that list folders override it.
	 */
	@Override
	public void onFoldersLoaded(List<MailBoxFolder> folders) {
	}
}
