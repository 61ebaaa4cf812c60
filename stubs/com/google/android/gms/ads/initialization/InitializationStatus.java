// Stand-in for Google Mobile Ads' InitializationStatus (no ad sources here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
