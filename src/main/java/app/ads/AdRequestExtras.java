package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Map;
import java.util.TreeMap;

import adsdk.AdClient;
import adsdk.AdRequestParcel;
import adsdk.Flag;
import adsdk.Flags;
import adsdk.VersionInfo;

/**
 * Request data for one ad: target URL, optional placement, and extras kept sorted by key.
 */
public final class AdRequestExtras {
    public final String requestId;
    public final Map<String, String> extras;
    public String url;
    public String placement;

    public final void loadExtras(AdRequestParcel adRequest, VersionInfo adSize) {
        // Set before the null checks, so it is filled even when the request has no network extras.
        url = adRequest.target.url;
        Bundle networkExtras = adRequest.networkExtras;
        Bundle adapterExtras;
        if (networkExtras != null) {
            adapterExtras = networkExtras.getBundle(AdMobAdapter.class.getName());
        } else {
            adapterExtras = null;
        }

        if (adapterExtras != null) {
            Flag<String> placementKeyHolder = Flags.placementKey;
            Object placementOption = AdClient.instance.flagStore.get(placementKeyHolder);
            String placementKey = (String) placementOption;

            // "csa_" keys are copied without their prefix
            for (String key : adapterExtras.keySet()) {
                // Checked first, so the placement key never lands in extras.
                if (placementKey.equals(key)) {
                    placement = adapterExtras.getString(key);
                } else if (key.startsWith("csa_")) {
                    Map<String, String> map = extras;
                    // "csa_width" becomes "width".
                    String adapterKey = key.substring(4);
                    String adapterValue = adapterExtras.getString(key);
                    map.put(adapterKey, adapterValue);
                }
            }
            // Only added when adapter extras exist; replaces any value copied from
            // "csa_SDKVersion".
            Map<String, String> map = extras;
            String sdkVersion = adSize.sdkVersion;
            map.put("SDKVersion", sdkVersion);
        }

    }

    public AdRequestExtras(String requestId) {
        super();
        this.requestId = requestId;
        this.extras = new TreeMap<>();
    }
}
