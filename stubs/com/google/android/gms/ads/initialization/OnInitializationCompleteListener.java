// Stand-in for Google's Mobile Ads SDK, which is not served here: no network, callbacks posted to the main thread.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
