// Stand-in for the MiYu channel SDK's quit callback.
package com.miyu.game.lib.callback;

public interface MiYuGameExitCallback {
    void exitGame();
}
