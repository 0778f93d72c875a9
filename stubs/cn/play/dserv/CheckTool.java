// Stand-in for the Egame SDK's CheckTool (not served by any registry): exit asks with a plain dialog,
// more only logs the call, as no game catalogue can be reached.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class CheckTool {
    public static void exit(Activity activity, final ExitCallBack callBack) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exit();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancel();
                    }
                }).show();
    }

    public static void more(Context context) {
        Log.i("CheckTool", "more " + context.getClass().getName());
    }
}
