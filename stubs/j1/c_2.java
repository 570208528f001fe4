package j1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent library's consent information, under the obfuscated names MainActivity
 * calls. Written for this app's MainActivity only: it asks nobody, uses no network and shows no
 * form.
 */
public class c_2 {
    /**
     * What b() returns: 0 unknown, 1 not required, 2 required, 3 obtained. Only tests write it.
     */
    public static int status = 1;

    /**
     * Requests a consent update; the success listener answers later on the main thread.
     */
    public void a(Activity activity, d_2 params, b_2 onSuccess, a_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::a);
    }

    /**
     * Returns the consent status.
     */
    public int b() {
        return status;
    }

    /**
     * Success listener of a consent update.
     */
    public interface b_2 {
        void a();
    }

    /**
     * Failure listener of a consent update.
     */
    public interface a_2 {
        void a(e_2 error);
    }
}
