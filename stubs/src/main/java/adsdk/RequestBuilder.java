// Stand-in for the ad SDK's internal RequestBuilder that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class RequestBuilder {
}
