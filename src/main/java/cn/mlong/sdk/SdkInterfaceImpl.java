/*
 * Base for channel adapters: SdkInterface forwards each Lua call to one of these methods, and the
 * activity given at construction is kept for them.
 */
package cn.mlong.sdk;

import org.cocos2dx.lua.AppActivity;

public abstract class SdkInterfaceImpl {
    protected AppActivity mActivity;

    public SdkInterfaceImpl(AppActivity act){
        mActivity = act;
    }

    public abstract void sdk_init();
    public abstract void sdk_enterGame();
    public abstract void sdk_notifyRoleCreated();
    public abstract void sdk_notifyRoleLevelUp();
    public abstract void sdk_sendEnterGameStatics();
    public abstract void sdk_enterRechargeCenter(int money);
    public abstract void sdk_exitGame();
    public abstract void onBackPressed();

    /**
     * Optional hook with an empty default; the other eight methods are abstract.
     */
    public void onDestroy() {
    }
}
