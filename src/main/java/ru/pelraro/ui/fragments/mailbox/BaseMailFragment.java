/*
 * Routes permission requests and activity results through RequestCode and lets setHasOptionsMenu
 * be called while no activity is attached. A value set while detached is stored and applied on
 * attach. On detach, the current menu flag is saved and cleared, so a later attach restores it.
 * getContext hands out the application context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;

public class BaseMailFragment extends Fragment {

	/**
	 * Null means no menu flag is waiting to be applied.
	 */
	private Boolean pendingOptionsMenu = null;

	protected void showPermissionDeniedToast(Permission permission) {
		String permissionName = getString(R.string.app_label_mail);
		// The permission description is a format string filled with the app label.
		String format = getString(permission.getDescription());
		String message = String.format(format, permissionName);
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	protected void requestPermissionsFor(List<Permission> permissions, RequestCode requestCode) {
		String[] permissionNames = Permission.permissionsToNames(getActivity(), permissions);
		requestPermissions(permissionNames, requestCode.id());
	}

	public void startActivityWithRequestCode(Intent intent, RequestCode requestCode) {
		startActivityForResult(intent, requestCode.id());
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		onRequestResult(RequestCode.from(requestCode), resultCode, data);
	}

	public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (pendingOptionsMenu != null) {
			super.setHasOptionsMenu(pendingOptionsMenu);
			pendingOptionsMenu = null;
		}
	}

	@Override
	public void onDetach() {
		// A pending value set while detached is kept instead of being overwritten by the current
		// flag.
		if (pendingOptionsMenu == null) {
			pendingOptionsMenu = hasOptionsMenu();
		}
		super.setHasOptionsMenu(false);
		super.onDetach();
	}

	@Override
	public void setHasOptionsMenu(boolean hasMenu) {
		if (getActivity() == null) {
			pendingOptionsMenu = hasMenu;
		} else {
			super.setHasOptionsMenu(hasMenu);
		}
	}

	@Override
	public Context getContext() {
		// Callers receive the application context rather than the activity, or null when the
		// fragment has none.
		return super.getContext() == null ? null : super.getContext().getApplicationContext();
	}

}
