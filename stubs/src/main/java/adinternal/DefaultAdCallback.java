// Stand-in for the ad SDK's default mediation callback handed to a loader builder.
package adinternal;

public class DefaultAdCallback {
}
