/*
 * Installs the MiYu adapter once the engine activity is created, and hands the back key to it.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import cn.mlong.sdk.SdkInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkInterface.init(new MiyuSdkInterfaceImpl(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself.
        SdkInterface.onBackPressed();
    }
}
