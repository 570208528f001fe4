package j1;

import android.content.Context;

/**
 * Stand-in for the consent library's entry point, under the obfuscated name MainActivity calls.
 * Written for this app's MainActivity only; it does nothing real.
 */
public class f_2 {

    private f_2() {
    }

    /**
     * Returns the consent information.
     */
    public static c_2 a(Context context) {
        return new c_2();
    }
}
