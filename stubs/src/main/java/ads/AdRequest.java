// Stand-in for the ad SDK's ad request: it carries an empty parameter bundle.
package ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle params;

    AdRequest(Bundle params) {
        this.params = params;
    }

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest(new Bundle());
        }
    }
}
