// Stand-in for the MiYu channel SDK's result callback.
package com.miyu.game.lib.callback;

public interface MiYuGameCallback {
    void onMiYuGameSucess(String result);
    void onMiYuGameFailure();
    void onMiYuGameCancel();
}
