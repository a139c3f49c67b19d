// Stand-in for the ad SDK's version info, only the SDK version string.
package adsdk;

public class VersionInfo {
    public String sdkVersion;
}
