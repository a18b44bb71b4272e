// Stand-in for the MiYu channel SDK; its sign-in, billing and report services are not rebuilt.
// login and the quit prompt are plain dialogs, pay logs the order and answers unpaid, and each
// report logs its name and the values it was given (tag "MiYuGame").
package com.app.yjy.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class MiYuGame {
    private static final String TAG = "MiYuGame";

    public static void login(Activity activity, final MiYuGameCallback callback) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Account").setView(account)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userid = account.getText().toString();
                        callback.onMiYuGameSucess(new JSONObject(Map.of("result", userid.isEmpty() ? 0 : 1,
                                "userid", userid, "sessionid", UUID.randomUUID().toString())).toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onMiYuGameCancel();
                    }
                }).show();
    }

    public static void pay(Activity activity, String uid, String orderId, int amount, String money,
                           String subject, String productName, String unit, String vip, int level,
                           String guild, String roleId, String roleName, String serverId,
                           String serverName, String extras, String remark, String gameName,
                           MiYuGameCallback callback) {
        log("pay", uid, orderId, amount, money, subject, productName, unit, vip, level, guild,
                roleId, roleName, serverId, serverName, extras, remark, gameName);
        callback.onMiYuGameFailure();
    }

    public static void createRole(Activity activity, Object... values) {
        log("createRole", values);
    }

    public static void levelChange(Activity activity, Object... values) {
        log("levelChange", values);
    }

    public static void enterGame(Activity activity, Object... values) {
        log("enterGame", values);
    }

    public static void exitGame(Activity activity, Object... values) {
        log("exitGame", values);
    }

    public static void exitGame(Activity activity, final MiYuGameExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("Quit?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private static void log(String name, Object... values) {
        Log.i(TAG, name + " " + Arrays.toString(values));
    }
}
