// Stand-in for the ad SDK's internal DeviceInfo that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class DeviceInfo {
}
