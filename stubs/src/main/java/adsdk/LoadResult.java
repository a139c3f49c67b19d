// Stand-in for the ad SDK's load result that app.ads.UrlLoadTask waits for and hands to its AdHost.
package adsdk;

public class LoadResult {
}
