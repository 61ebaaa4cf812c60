/*
 * Stands in for a real ad manager. Most AdManagerBase methods do nothing, getters answer null, and
 * isReady and isLoading answer false. The only caller object it keeps is the callback given to
 * setCallback. loadAd logs that Google Play services is missing or out of date, then posts a
 * TaskRunnable carrying this manager to the shared handler, so a caller learns of the failure
 * through that task rather than through an exception.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.xg;

import tasks.TaskRunnable;
import util.AdLog;
import util.HandlerHolder;
import wrapper.WrapperRef;

public final class FallbackAdManager extends AdManagerBase {
	
	/**
	 * Stays null until setCallback is called; it is public and reachable by anything holding this
	 * manager, including the task posted from loadAd.
	 */
	public AdCallback callback;
	
	// Logs that Google Play services is missing or outdated and posts the follow-up asynchronously
	@Override
	public boolean loadAd(AdRequestParcel request) {
		AdLog.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		
		// Posting defers the follow-up until after loadAd has returned, instead of running it
		// inside this call.
		HandlerHolder.handler.post(new TaskRunnable(17, this));
		
	    // False tells the caller that no load was started.
	    return false;
	}

	@Override
	public WrapperRef getWrapperRef() {
		return null;
	}

	@Override
	public void notifyShown() {}

	@Override
	public void show() {}

	@Override
	public void resume() {}

	@Override
	public AdSizeParcel getAdSize() {
		return null;
	}

	@Override
	public void stopLoading() {}

	@Override
	public void setCallback(AdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setImmersive(boolean guh) {}

	@Override
	public void recordClick() {}

	@Override
	public String getAdUnitId() {
		return null;
	}

	@Override
	public AppEventReceiver getAppEventReceiver() {
		return null;
	}

	@Override
	public void detach() {}

	@Override
	public boolean isReady() {
		// Always false, since no ad is ever loaded here.
		return false;
	}

	@Override
	public void setAppEventReceiver(AppEventReceiver appEventListener) {}

	@Override
	public void setAdEventsListener(AdEventsListener adListener) {}

	@Override
	public void setListenerBinder(ListenerBinder ob) {}

	@Override
	public boolean isLoading() {
		return false;
	}

	@Override
	public void refresh() {}

	@Override
	public void setManualImpressions(boolean guh) {}

	@Override
	public void destroy() {}

	@Override
	public void setEventSink(EventSink sink) {}

	@Override
	public void setWrappedListener(WrappedListener wrapper) {}

	@Override
	public void reset() {}

	@Override
	public String getResponseId() {
		return null;
	}

	@Override
	public String getAdapterName() {
		return null;
	}

	@Override
	public Bundle getExtras() {
		// A new empty Bundle is returned on each call rather than null, so callers can read keys
		// from it without a null check.
		return new Bundle();
	}

	@Override
	public void loadAdWithListener(AdRequestParcel request, LoadListener listener) {}

	@Override
	public void setAdSize(AdSizeParcel adSize) {}

	@Override
	public void setView(WrapperRef view) {}

	@Override
	public ControllerHandle getControllerHandle() {
		return null;
	}

	@Override
	public StatusProvider getStatusProvider() {
		return null;
	}

	@Override
	public AdCallback getCallback() {
		return null;
	}

	@Override
	public void attachHandler(od ob) {}

	@Override
	public void setIntOption(IntOptionParcel adSize) {}

	@Override
	public void cancel() {}

	@Override
	public void attachService(tq ob) {}

	@Override
	public void attachComponent(xg component) {}

	@Override
	public void setFlags(FlagsParcel adSize) {}

	@Override
	public void pause() {}

}
