// Stand-in for the Egame billing SDK (not served by any registry): no billing service is reached and every
// payment answers unpaid, unless a test's own call to answerForTest sets another answer.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import java.util.Map;

public class EgamePay {
    public static final int PAID = 0, CANCELLED = 1, UNPAID = 2;
    public static final int ERROR_NO_BILLING = -1;
    private static int answer = UNPAID;

    public static void init(Context context) {
    }

    public static void answerForTest(int next) {
        answer = next;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i("EgamePay", "pay " + params.get("toolsAlias"));
        if (answer == PAID) {
            listener.paySuccess(params);
        } else if (answer == CANCELLED) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, ERROR_NO_BILLING);
        }
    }
}
