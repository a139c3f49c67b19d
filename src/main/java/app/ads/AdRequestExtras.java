/*
 * Collects the extra values for one ad request. loadExtras copies the target URL, then reads the
 * AdMob adapter bundle nested in the request's network extras. The entry under the flag-configured
 * placement key becomes the placement, and other "csa_" entries go into the extras map.
 */
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Map;
import java.util.TreeMap;

import adsdk.AdClient;
import adsdk.AdRequestParcel;
import adsdk.Flags;
import adsdk.VersionInfo;

public final class AdRequestExtras {
    public final String requestId;
    /**
     * A TreeMap, so iteration is in key order. Entries are added only when the adapter bundle is
     * present, and "SDKVersion" is added after the loop, so it overwrites a copied
     * "csa_SDKVersion".
     */
    public final Map<String, String> extras;
    public String url;
    public String placement;

    public final void loadExtras(AdRequestParcel adRequest, VersionInfo versionInfo) {
        url = adRequest.target.url;
        Bundle networkExtras = adRequest.networkExtras;
        Bundle adapterExtras;
        if (networkExtras != null) {
            adapterExtras = networkExtras.getBundle(AdMobAdapter.class.getName());
        } else {
            adapterExtras = null;
        }

        if (adapterExtras != null) {
            String placementKey = AdClient.instance.flagStore.get(Flags.placementKey);

            // "csa_" keys are copied without their prefix
            for (String key : adapterExtras.keySet()) {
                // The placement key is tested first, so a key equal to it is taken as the
                // placement and is never copied into extras, even if it starts with "csa_".
                if (placementKey.equals(key)) {
                    placement = adapterExtras.getString(key);
                } else if (key.startsWith("csa_")) {
                    // substring(4) drops exactly the four-character prefix; for example
                    // "csa_width" is stored as "width".
                    extras.put(key.substring(4), adapterExtras.getString(key));
                }
            }
            extras.put("SDKVersion", versionInfo.sdkVersion);
        }

    }

    public AdRequestExtras(String requestId) {
        super();
        this.requestId = requestId;
        this.extras = new TreeMap<>();
    }
}
