// Stand-in for the Mobile Ads SDK's initialization-complete listener.
package app.action;

public interface Action {
    void perform();
}
