/*
 * Bridge to the native game library: static native methods set the package name, deliver a bought
 * item by id and switch sound on or off, while init keeps a Handler in a static field.
 */
package com.dorbedor.zombieSmasher;

import android.os.Handler;

public class JniTestHelper {
    private static Handler mHandler;
    public static void init(Handler handler) {
        mHandler = handler;
    }
    public static native void setPackageName(String name);
    public static native void giveBuy(int req);
    public static native void openSound();
    public static native void closeSound();
    private static void showTipDialog(String strTitle, String strMessage) {
    }

}
