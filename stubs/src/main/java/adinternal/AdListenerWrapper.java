// Stand-in for the ad SDK's wrapper of an ad listener.
package adinternal;

import adevents.ActionCallback;

public class AdListenerWrapper {
    public AdListenerWrapper(ActionCallback listener) {
    }
}
