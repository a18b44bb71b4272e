// Stand-in for the Cocos2d-x engine's activity: there is no GL thread here, so runOnGLThread
// queues the runnable on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}
