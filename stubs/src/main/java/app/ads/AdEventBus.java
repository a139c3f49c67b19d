// Stand-in for the ad SDK's event bus that app.ads.ServiceLocator builds: it holds nothing.
package app.ads;

public class AdEventBus {
}
