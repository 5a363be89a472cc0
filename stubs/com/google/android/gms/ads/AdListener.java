// Stand-in for the ads SDK's listener, an ad service not rebuilt here: no ad calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
