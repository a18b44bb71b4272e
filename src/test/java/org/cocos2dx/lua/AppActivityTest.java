/*
 * Drives the launcher activity under Robolectric and checks what the MiYu adapter sends onward
 * through SdkInterface. Log lines tagged "MiYuGame" are channel reports, "lua" lines are calls
 * into Lua and "sgf" lines are the adapter's own log. Each test starts the activity with fixed
 * role values, may sign in through the stub dialog, then reads the newest line.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.mlong.sdk.SdkInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Shared middle of the reports: server id 3, zone S3, role id abc, name Hero, level 10 and vip
     * 2 from start(), with empty and fixed-text fields between them.
     */
    private static final String ROLE = "3, S3, abc, Hero, 10, , 无双之刃, , 2, , , ";

    private Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // Role values are static, so setting them before the activity exists is enough.
        SdkInterface.set_role_info(3, "S3", "abc", "Hero", 10, 2, 1700000000, "G");
        // setup() runs onCreate, which installs the adapter that every later SdkInterface call
        // needs.
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /**
     * Null presses Cancel; any other string, even an empty one, is typed in and confirmed, and the
     * stub answers result 0 for empty.
     */
    private void login(String account) {
        SdkInterface.sdk_enterGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (account == null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        } else {
            ((EditText) shadowOf(dialog).getView()).setText(account);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // runOnGLThread posts to the main looper, so idling it lets the posted callbacks run
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private static String last(String tag) {
        List<String> messages = log(tag);
        // Throws IndexOutOfBoundsException when the tag has no lines, which fails the test.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void start_reachesAdapter() throws Exception {
        assertTrue(start() instanceof AppActivity);
        SdkInterface.sdk_init();
        assertTrue(log("sgf").contains("sdk_init"));
    }

    @Test
    public void login_tellsLuaUidSessionAndTime() throws Exception {
        start();
        long before = System.currentTimeMillis() / 1000;
        login("p1");
        // Splitting "platform_sdk_enterGameSuccessCallback(p1^p1^session^time)" on parentheses and
        // carets gives the name, p1 twice, the 36-character UUID session and the time; split drops
        // the trailing empty piece.
        String[] fields = last("lua").split("[()^]");
        assertEquals("platform_sdk_enterGameSuccessCallback", fields[0]);
        assertEquals("p1", fields[1]);
        assertEquals("p1", fields[2]);
        assertEquals(36, fields[3].length());
        // Time is in seconds, not earlier than just before login.
        assertTrue(Long.parseLong(fields[4]) >= before);
    }

    @Test
    public void login_withResultNotOneOrCancelled_tellsLuaNothing() throws Exception {
        start();
        login("");
        // Result 0 is only logged, Cancel likewise, and neither reaches Lua.
        assertTrue(log("sgf").contains("result = 0"));
        login(null);
        assertTrue(log("sgf").contains("onMiYuGameCancel"));
        assertTrue(log("lua").isEmpty());
    }

    @Test
    public void roleCreated_reportsRoleOfLoggedInUid() throws Exception {
        start();
        login("p1");
        SdkInterface.sdk_notifyRoleCreated();
        // The tail is report type 2, reg time and change time 0; the first field is the signed-in
        // uid, which is null in tests without login.
        assertEquals("createRole [p1, " + ROLE + "2, 1700000000, 0]", last("MiYuGame"));
    }

    @Test
    public void levelUp_reportsChangeTimeNow() throws Exception {
        start();
        long now = System.currentTimeMillis() / 1000;
        SdkInterface.sdk_notifyRoleLevelUp();
        String report = last("MiYuGame");
        assertTrue(report, report.startsWith("levelChange [null, " + ROLE + "4, 1700000000, "));
        // The regex keeps only the last number before the bracket, the change time; the report
        // type here is 4.
        assertTrue(Long.parseLong(report.replaceAll(".* (\\d+)]", "$1")) >= now);
    }

    @Test
    public void enterGameStatics_reportsTypeThree() throws Exception {
        start();
        SdkInterface.sdk_sendEnterGameStatics();
        // Enter-game reports use type 3.
        assertTrue(last("MiYuGame").startsWith("enterGame [null, " + ROLE + "3, 1700000000, "));
    }

    @Test
    public void recharge_paysOrderAndToastsUnpaid() throws Exception {
        start();
        SdkInterface.set_recharge_info("o1", 0);
        SdkInterface.sdk_enterRechargeCenter(6);
        // Money 6 becomes amount 600 and the string 6; 3_abc_0 joins server id, role id and
        // recharge type with underscores. The stub's pay always answers failure, which produces
        // the toast checked below.
        assertEquals("pay [null, o1, 600, 6, 购买元宝, 3000元宝, 元宝, 2, 10, G, abc, Hero, 3, S3, 3_abc_0, , 无双之刃]",
                last("MiYuGame"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recharge_typeOne_buysMonthlyPack() throws Exception {
        start();
        SdkInterface.set_recharge_info("o2", 1);
        SdkInterface.sdk_enterRechargeCenter(30);
        // Recharge type 1 changes the product name and ends the extras field in _1.
        assertTrue(last("MiYuGame").contains(", 月度礼包, 元宝, 2, 10, G, abc, Hero, 3, S3, 3_abc_1, "));
    }

    @Test
    public void exitGame_reportsLastChangeTime() throws Exception {
        start();
        SdkInterface.sdk_exitGame();
        // Exit reports type 5; with no level-up in this test the change time is 0.
        assertEquals("exitGame [null, " + ROLE + "5, 1700000000, 0]", last("MiYuGame"));
    }

    @Test
    public void resetGame_callsLuaResetGame() throws Exception {
        start();
        MiyuSdkInterfaceImpl.reset_game();
        // reset_game passes an empty string to the Lua global, so nothing appears between the
        // parentheses.
        assertEquals("ResetGame()", last("lua"));
    }

    @Test
    public void backPress_promptsToQuit_andCancelKeepsRunning() throws Exception {
        Activity activity = start();
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The stub's Cancel has no listener and only dismisses, so the activity must not start
        // finishing.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }
}
