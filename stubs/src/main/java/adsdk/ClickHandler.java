// Stand-in for the ad SDK's internal ClickHandler that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class ClickHandler {
}
