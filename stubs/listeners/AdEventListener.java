// Stand-in for the Mobile Ads SDK's full-screen content callback.
package listeners;

public abstract class AdEventListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    public void onAdShown() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissed() {
    }
}
