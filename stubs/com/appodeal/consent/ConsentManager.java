// Stand-in for the ad SDK's consent manager (not served here): revoke only records the call.
package com.appodeal.consent;

import android.app.Activity;

public class ConsentManager {
    /** How many times revoke was called. */
    public static int revokeCalls = 0;

    public static void revoke(Activity activity) {
        revokeCalls++;
    }
}
