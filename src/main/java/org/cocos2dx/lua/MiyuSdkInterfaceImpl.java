/*
 * Bridges the game's Lua-facing platform calls to the MiYuGame SDK, posting each SDK call to the
 * UI thread and any Lua callback to the GL thread. A successful login stores the user id in uid,
 * which every later role report, payment and exit report sends, so sdk_enterGame must succeed
 * first or they send null. Role reports (create 2, enter 3, level-up 4, exit 5) share one argument
 * layout built from SdkInterface's static role getters plus the stored roleChangeTime. The back
 * button opens the SDK exit dialog, whose confirm callback tears the process down.
 */
package org.cocos2dx.lua;

import android.util.Log;

import cn.mlong.sdk.SdkInterface;
import cn.mlong.sdk.SdkInterfaceImpl;

import com.app.yjy.game.MiYuGame;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.util.Util;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MiyuSdkInterfaceImpl extends SdkInterfaceImpl {
    private static String TAG = "sgf";
    /**
     * Written by the login callback on the SDK's thread and read by later runnables; stays null
     * until a login returns result 1.
     */
    private String uid;
    /**
     * Seconds since the epoch, refreshed by level-up and enter-game reports; a long field, so it
     * is 0 until one of them runs.
     */
    long roleChangeTime;

    public MiyuSdkInterfaceImpl(AppActivity act){
        super(act);
    }

    @Override
    public void sdk_init() {
        // Only logs; the SDK needs no setup call here.
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                Log.e(TAG,"sdk_init");
            }
        });
    }

    @Override
    public void sdk_enterGame() {

        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                Log.e(TAG,"sdk_enterGame");
                MiYuGame.login(mActivity, new MiYuGameCallback() {

                    @Override
                    public void onMiYuGameSucess(String result) {
                        Log.e(TAG, "onMiYuGameSucess");
                        try {
                            JSONObject obj = new JSONObject(result);
                            //通过result取得登录结果:1-成功
                            int login_result = obj.optInt("result");
                            // Any other result code is only logged, so Lua gets no callback and
                            // the game waits.
                            if(1 == login_result){
                                uid = obj.optString("userid");
                                final String sessionid = obj.optString("sessionid");
                                Log.e(TAG, "login success " + uid);
                                // Whole seconds, matching roleChangeTime's unit.
                                long timestamp = System.currentTimeMillis()/1000;
                                // With uid "42", session "abc" and timestamp T this yields
                                // "42^42^abc^T"; the Lua side splits on the caret, so fields must
                                // not contain one.
                                final String callbackStr = uid + "^" + uid + "^" + sessionid  + "^" + timestamp;
                                // Lua must be called on the GL thread, not the SDK callback
                                // thread.
                                mActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run(){
                                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("platform_sdk_enterGameSuccessCallback", callbackStr);
                                    }
                                });
                            }else {
                                Log.e(TAG, "result = " + login_result);
                            }
                        } catch (JSONException e) {
                            // A malformed result also leaves Lua without a callback.
                            Log.e(TAG, "JSONException");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMiYuGameFailure() {
                        Log.e(TAG, "onMiYuGameFailure");
                    }

                    @Override
                    public void onMiYuGameCancel() {
                        Log.e(TAG, "onMiYuGameCancel");
                    }
                });
            }
        });
    }

    @Override
    public void sdk_notifyRoleCreated() {
        Log.e(TAG,"sdk_notifyRoleCreated");
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // Sends whatever roleChangeTime holds, which is 0 if no level-up or enter-game
                // report has run yet.
                MiYuGame.createRole(mActivity, uid,
                        "" + SdkInterface.get_server_id(), SdkInterface.get_zone_name(),
                        SdkInterface.get_role_id(), SdkInterface.get_role_name(),
                        "" + SdkInterface.get_role_level(), "",
                        "无双之刃", "", "" + SdkInterface.get_role_vip(), "", "",
                        2, SdkInterface.get_role_reg_time(), roleChangeTime);
            }
        });
    }

    @Override
    public void sdk_notifyRoleLevelUp() {
        Log.e(TAG,"sdk_notifyRoleLevelUp");
        // Set before posting so the runnable reads the new value.
        roleChangeTime = System.currentTimeMillis() / 1000;
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                MiYuGame.levelChange(mActivity, uid,
                        "" + SdkInterface.get_server_id(), SdkInterface.get_zone_name(),
                        SdkInterface.get_role_id(), SdkInterface.get_role_name(),
                        "" + SdkInterface.get_role_level(), "",
                        "无双之刃", "", "" + SdkInterface.get_role_vip(), "", "",
                        4, SdkInterface.get_role_reg_time(), roleChangeTime);
            }
        });
    }

    @Override
    public void sdk_sendEnterGameStatics() {
        Log.e(TAG,"sdk_sendEnterGameStatics");
        // Set before posting so the runnable sends the time of this entry.
        roleChangeTime = System.currentTimeMillis() / 1000;
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                MiYuGame.enterGame(mActivity, uid,
                        "" + SdkInterface.get_server_id(), SdkInterface.get_zone_name(),
                        SdkInterface.get_role_id(), SdkInterface.get_role_name(),
                        "" + SdkInterface.get_role_level(), "",
                        "无双之刃", "", "" + SdkInterface.get_role_vip(), "", "",
                        3, SdkInterface.get_role_reg_time(), roleChangeTime);
            }
        });
    }

    @Override
    public void sdk_enterRechargeCenter(final int money) {
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // money 6 gives the name "3000元宝"; recharge type 1 replaces it with the
                // monthly-pack name whatever the amount.
                String product_name = money * 500 + "元宝";
                if(1 == SdkInterface.get_recharge_type()){
                    product_name = "月度礼包";
                }
                // Server 7, role "r1" and type 0 give "7_r1_0"; the server id is formatted with
                // %d, so it must be an integer type.
                String extrasParams = String.format("%d_%s_%d", SdkInterface.get_server_id(),
                        SdkInterface.get_role_id(), SdkInterface.get_recharge_type());
                Log.e(TAG,"MiYuGame.pay");
                // For money 6 the amount argument is 600 and the next argument is "6".
                MiYuGame.pay(mActivity, uid,
                        SdkInterface.get_new_order_id(), money * 100, "" + money,
                        "购买元宝", product_name, "元宝", "" + SdkInterface.get_role_vip(),
                        SdkInterface.get_role_level(), SdkInterface.get_role_guild_name(),
                        "" + SdkInterface.get_role_id(), SdkInterface.get_role_name(),
                        "" + SdkInterface.get_server_id(), SdkInterface.get_zone_name(),
                        extrasParams, "", "无双之刃", new MiYuGameCallback() {
                            @Override
                            public void onMiYuGameSucess(String result) {
                                // Shows the SDK's raw result string to the player.
                                Util.toast(mActivity, result);
                            }
                            @Override
                            public void onMiYuGameFailure() {
                                Util.toast(mActivity, "支付失败");
                            }
                            @Override
                            public void onMiYuGameCancel() {
                                Util.toast(mActivity, "支付取消");
                            }
                        });
            }
        });
    }

    @Override
    public void sdk_exitGame() {
        Log.e(TAG,"sdk_exitGame");
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // Same layout as the other role reports, with type code 5.
                MiYuGame.exitGame(mActivity, uid,
                        "" + SdkInterface.get_server_id(), SdkInterface.get_zone_name(),
                        SdkInterface.get_role_id(), SdkInterface.get_role_name(),
                        "" + SdkInterface.get_role_level(), "",
                        "无双之刃", "", "" + SdkInterface.get_role_vip(), "", "",
                        5, SdkInterface.get_role_reg_time(), roleChangeTime);
            }
        });
    }

    public static void reset_game(){
        // Runs on the caller's thread rather than being posted to the GL thread.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ResetGame", "");
    }

    @Override
    public void onBackPressed() {
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // The dialog is left to the SDK; the callback below fires only when the player
                // confirms.
                MiYuGame.exitGame(mActivity, new MiYuGameExitCallback() {
                    //玩家选择退出游戏后回调此方法
                    @Override
                    public void exitGame() {
                        mActivity.finish();/* 退出游戏 */
                        // The shutdown order is finish, SdkInterface.onDestroy, then the exit
                        // report, all before System.exit(0) ends the process so nothing after it
                        // runs.
                        SdkInterface.onDestroy();
                        SdkInterface.sdk_exitGame();
                        System.exit(0);
                    }
                });
            }
        });
    }
}
