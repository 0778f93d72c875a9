/*
 * Drives the ZombieSmasher activity under Robolectric and checks what it shows in dialogs, what it
 * reports through log lines and what it passes to the game. Each test starts from a freshly set-up
 * activity whose payments answer unpaid. Dialogs are read after idling the main looper, and button
 * clicks idle it again so their callbacks run before any assertion. Payments are observed through
 * "pay <alias>" lines under the EgamePay tag, and hand-offs to the game through lines under the
 * "cocos2dcpp" tag.
 */
package com.dorbedor.zombieSmasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import cn.egame.terminal.paysdk.EgamePay;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZombieSmasherTest {
    private Intent launcher;
    private ActivityController<ZombieSmasher> controller;
    private ZombieSmasher activity;

    @Before
    public void launch() {
        // The payment answer is held in a static field that outlives each test, so it is reset
        // here; otherwise a PAID answer from an earlier test would carry over.
        EgamePay.answerForTest(EgamePay.UNPAID);
        launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorbedor.zombieSmasher");
        // setup() runs create, start and resume, so the activity is already resumed when a test
        // begins.
        controller = Robolectric.buildActivity(ZombieSmasher.class, launcher).setup();
        activity = controller.get();
    }

    /**
     * getLatestAlertDialog keeps returning the same dialog until a newer one is shown, which lets
     * tests check that no new dialog appeared.
     */
    private static AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages come back in the order they were logged, so tests compare whole ordered lists.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startShowsTheGameViewAndHandsTheActivityToTheGame() {
        assertEquals(ZombieSmasher.class.getName(), launcher.getComponent().getClassName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertNotNull(ZombieSmasher.egameDemo);
        assertSame(activity, ZombieSmasher.rtnActivity());
    }

    @Test
    public void buyPaysAtOnceAndHandsOnlyAPaidPropToTheGame() {
        activity.buy(2);
        // With the UNPAID answer, pay calls payFailed with ERROR_NO_BILLING, so the message ends
        // in that code, -1.
        assertEquals("道具是否购买3个闪电。仅需2元。支付失败：错误代码：" + EgamePay.ERROR_NO_BILLING, message(shown()));
        EgamePay.answerForTest(EgamePay.CANCELLED);
        activity.buy(0);
        assertEquals("道具是否购买3个手雷。仅需1元。支付已取消", message(shown()));
        // Neither the failed nor the cancelled payment may reach the game.
        assertTrue(logs("cocos2dcpp").isEmpty());
        EgamePay.answerForTest(EgamePay.PAID);
        activity.buy(7);
        assertEquals("道具是否立即复活？仅需2元。支付成功", message(shown()));
        // In every case checked here, the alias number is the prop index plus one: 2 gives TOOL3,
        // 0 gives TOOL1 and 7 gives TOOL8.
        assertEquals(Arrays.asList("pay TOOL3", "pay TOOL1", "pay TOOL8"), logs("EgamePay"));
        assertEquals(Arrays.asList("giveBuy 7"), logs("cocos2dcpp"));
    }

    @Test
    public void buyWithConfirmationPaysOnlyAfterBuyIsChosen() {
        EgamePay.answerForTest(EgamePay.PAID);
        activity.buy(8);
        AlertDialog ask = shown();
        assertEquals("是否解锁关卡？仅需2元", message(ask));
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        // The same dialog means declining showed nothing new, so prop 8 was never paid.
        assertSame(ask, shown());
        activity.buy(9);
        ask = shown();
        assertEquals("购买", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("道具是否购买3次抽奖次数？仅需2元支付成功", message(shown()));
        // Only prop 9 appears, which confirms that the declined prop 8 made no pay call.
        assertEquals(Arrays.asList("pay TOOL10"), logs("EgamePay"));
        assertEquals(Arrays.asList("giveBuy 9"), logs("cocos2dcpp"));
    }

    @Test
    public void moreOpensTheSdksGames() {
        activity.more();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("more " + ZombieSmasher.class.getName()), logs("CheckTool"));
    }

    @Test
    public void exitAsksAndEndsTheProcessOnlyOnExit() {
        activity.exitGamee();
        click(shown(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.exitGamee();
        final int[] status = {-1};
        // checkExit records the exit code and throws, so System.exit cannot end the test JVM; the
        // empty checkPermission allows everything else, including removing the manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            // The SecurityException thrown at the exit call propagates out of the click and is
            // swallowed here.
            click(shown(), DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException expected) {
        } finally {
            // The manager is removed in finally, so later code in the run is not intercepted.
            System.setSecurityManager(null);
        }
        // Since the exception ends the callback at the exit call, finishing the activity must
        // happen before System.exit.
        assertTrue(activity.isFinishing());
        assertEquals(0, status[0]);
    }

    @Test
    public void pauseAndResumeReportToEgameAgent() {
        controller.pause().resume();
        String name = ZombieSmasher.class.getName();
        // The first onResume comes from setup() in launch; pause and resume then add one line
        // each.
        assertEquals(Arrays.asList("onResume " + name, "onPause " + name, "onResume " + name), logs("EgameAgent"));
    }
}
