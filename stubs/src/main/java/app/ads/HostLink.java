// Stand-in for the ad SDK's link object handed to app.ads.UrlLoadTask (which keeps nothing of it).
package app.ads;

public class HostLink {
}
