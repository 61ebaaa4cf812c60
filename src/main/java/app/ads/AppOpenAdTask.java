/*
 * Provides three ways to get an app-open ad manager from the same context, size, ad unit id and
 * request: through a RemoteManagerFactory, through the PackHolder's loader, or as a
 * FallbackAdManager after reporting the fallback. All fields are final and set in the constructor,
 * so each path sees the same values.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.ads.ym;

import wrapper.ValueWrapper;

public final class AppOpenAdTask extends ThemeOptionsFragment {

	public final PackHolder adFactory;
	
	public final Context context;
	public final AdSizeParcel adSize;
	public final String adUnitId;
	public final ym request;
	
	public AppOpenAdTask(PackHolder adFactory, Context context, AdSizeParcel adSize, String adUnitId, ym request) {
		this.context = context;
		this.adSize = adSize;
		this.adUnitId = adUnitId;
		this.request = request;
		this.adFactory = adFactory;
	}
	
	@Override
	public Object createRemote(RemoteManagerFactory remoteManager) {
		// Special getter for AppOpenAd
		return remoteManager.createAppOpenAdManager(new ValueWrapper(context), adSize, adUnitId, request, 241199000);
	}

	@Override
	public Object createFallback() {
		// Reports the fallback and hands back a manager that does nothing
		PackHolder.reportFallback(context, "app_open");
		
		return new FallbackAdManager();
	}

	@Override
	public Object createLocal() {
		return ((wj) adFactory.loader).q(context, adSize, adUnitId, request, 4);
	}
	
}
