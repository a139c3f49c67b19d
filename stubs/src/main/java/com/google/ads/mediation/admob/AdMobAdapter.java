// Stand-in for the AdMob mediation adapter: only its class name is used, as the key of its extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
