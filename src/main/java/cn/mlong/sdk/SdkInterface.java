/*
 * Holds one adapter reference and the latest role and recharge values in static fields. Lua stores
 * values through the two setters before it calls an sdk_ method, and the adapter reads them back
 * through the getters. Every forwarding method dereferences sImpl without a check, so init must
 * run first or the call throws NullPointerException.
 */
package cn.mlong.sdk;

/**
 * The static face that the game's Lua calls through the Lua-Java bridge; each call goes to the
 * channel adapter that AppActivity hands in, and the role and recharge values wait here for it.
 */
public class SdkInterface {
    /**
     * Null until init; a later init replaces it.
     */
    private static SdkInterfaceImpl sImpl;
    /**
     * These stay 0 and the strings null until set_role_info or set_recharge_info runs; each setter
     * overwrites its whole group.
     */
    private static int server_id, role_level, role_vip, recharge_type;
    private static String zone_name, role_id, role_name, role_guild_name, new_order_id;
    private static long role_reg_time;

    public static void init(SdkInterfaceImpl impl){ sImpl = impl; }

    /**
     * role_reg_time comes in as int (a seconds value such as 1700000000 fits below 2147483647) and
     * is widened to long for storage and for the getter.
     */
    public static void set_role_info(int server_id, String zone_name, String role_id, String role_name,
                                     int role_level, int role_vip, int role_reg_time, String role_guild_name){
        SdkInterface.server_id = server_id;
        SdkInterface.zone_name = zone_name;
        SdkInterface.role_id = role_id;
        SdkInterface.role_name = role_name;
        SdkInterface.role_level = role_level;
        SdkInterface.role_vip = role_vip;
        SdkInterface.role_reg_time = role_reg_time;
        SdkInterface.role_guild_name = role_guild_name;
    }

    /**
     * Only the latest order is kept; a second call before the adapter reads it replaces the first.
     */
    public static void set_recharge_info(String new_order_id, int recharge_type){
        SdkInterface.new_order_id = new_order_id;
        SdkInterface.recharge_type = recharge_type;
    }

    public static int get_server_id(){ return server_id; }
    public static String get_zone_name(){ return zone_name; }
    public static String get_role_id(){ return role_id; }
    public static String get_role_name(){ return role_name; }
    public static int get_role_level(){ return role_level; }
    public static int get_role_vip(){ return role_vip; }
    public static long get_role_reg_time(){ return role_reg_time; }
    public static String get_role_guild_name(){ return role_guild_name; }
    public static int get_recharge_type(){ return recharge_type; }
    public static String get_new_order_id(){ return new_order_id; }

    /**
     * Each forwarder passes straight to the adapter and returns nothing, so results reach Lua only
     * through the adapter's own callbacks.
     */
    public static void sdk_init(){ sImpl.sdk_init(); }
    public static void sdk_enterGame(){ sImpl.sdk_enterGame(); }
    public static void sdk_notifyRoleCreated(){ sImpl.sdk_notifyRoleCreated(); }
    public static void sdk_notifyRoleLevelUp(){ sImpl.sdk_notifyRoleLevelUp(); }
    public static void sdk_sendEnterGameStatics(){ sImpl.sdk_sendEnterGameStatics(); }
    public static void sdk_enterRechargeCenter(int money){ sImpl.sdk_enterRechargeCenter(money); }
    public static void sdk_exitGame(){ sImpl.sdk_exitGame(); }
    public static void onBackPressed(){ sImpl.onBackPressed(); }
    /**
     * The base adapter's onDestroy does nothing unless overridden.
     */
    public static void onDestroy(){ sImpl.onDestroy(); }
}
