// Stand-in for the ad SDK's internal RendererHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class RendererHelper {
}
