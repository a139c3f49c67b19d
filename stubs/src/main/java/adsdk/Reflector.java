// Stand-in for the ad SDK's internal Reflector that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class Reflector {
}
