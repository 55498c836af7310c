/*
 * Computes the banner ad request details once at setup and stores them in the ads manager's
 * content info for banner requests in the mail list. The details are the screen's pixel width and
 * height, the orientation, and the ad location for the current folder.
 */
package ru.pelraro.setup;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;

public class SetUpAdCache implements SetUp {

	private AdvertisingContentInfo buildAdInfo(Context context, DefaultDataManagerImpl dataManager) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		// Only ORIENTATION_LANDSCAPE maps to LANDSCAPE; portrait, square and undefined
		// configurations all fall back to PORTRAIT.
		BannersAdvertisingContentInfo.ScreenOrientation orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? BannersAdvertisingContentInfo.ScreenOrientation.LANDSCAPE : BannersAdvertisingContentInfo.ScreenOrientation.PORTRAIT;
		AdvertisingContentInfo info = new BannersAdvertisingContentInfo(AdLocation.forFolder(dataManager.getCurrentFolderId()))
				.withMailListSize(width, height, orientation);
		return info;
	}

	@Override
	public void setUp(@NonNull MailApplication application) {
		// The cast requires the shared data manager to be a DefaultDataManagerImpl; any other
		// implementation throws ClassCastException here.
		DefaultDataManagerImpl dataManager = (DefaultDataManagerImpl) CommonDataManager.getInstance(application);
		dataManager.getAdsManager().getContentInfo().setContentInfo(buildAdInfo(application, dataManager));
	}
}
