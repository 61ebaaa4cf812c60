/*
 * Builds a search ad manager through a RemoteManagerFactory, through the PackHolder's loader, or
 * as a FallbackAdManager after reporting a "search" fallback. It keeps no request, so the remote
 * call omits one and the local call passes null in its place.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.wj;

import wrapper.ValueWrapper;

public final class SearchAdTask extends ThemeOptionsFragment {

	public final PackHolder adFactory;
	
	public final Context context;
	public final AdSizeParcel adSize;
	public final String adUnitId;
	
	public SearchAdTask(PackHolder adFactory, Context context, AdSizeParcel adSize, String adUnitId) {
		this.context = context;
		this.adSize = adSize;
		this.adUnitId = adUnitId;
		this.adFactory = adFactory;
	}
	
	@Override
	public Object createRemote(RemoteManagerFactory remoteManager) {
		// Special getter for SearchAd
		return remoteManager.createSearchAdManager(new ValueWrapper(context), adSize, adUnitId, 241199000);
	}

	@Override
	public Object createFallback() {
		// Reports the fallback and hands back a manager that does nothing
		PackHolder.reportFallback(context, "search");
		
		return new FallbackAdManager();
	}

	@Override
	public Object createLocal() {
		return ((wj) adFactory.loader).q(context, adSize, adUnitId, null, 3);
	}
	
}
