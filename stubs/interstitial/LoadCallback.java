// Stand-in for the Mobile Ads SDK's full-screen ad load callback (interstitial and app-open).
package interstitial;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailed(adrequest.LoadError error);
}
