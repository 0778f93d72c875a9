// Stand-in for the Egame statistics SDK (not served by any registry): it logs each report instead of sending it.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {
    public static void onPause(Context context) {
        Log.i("EgameAgent", "onPause " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.i("EgameAgent", "onResume " + context.getClass().getName());
    }
}
