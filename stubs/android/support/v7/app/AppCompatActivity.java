// Stand-in for the support library's AppCompatActivity, on the platform Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /** Requests a window feature, as requestWindowFeature does. */
    public boolean supportRequestWindowFeature(int featureId) {
        // Goes straight to the platform window; the support library routes this through its
        // AppCompatDelegate.
        return requestWindowFeature(featureId);
    }
}
