// Stand-in for the Cocos2d-x engine's Lua-Java bridge: there is no Lua state here, so it logs
// the Lua global's name and the value that it would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("lua", luaFunctionName + "(" + value + ")");
        return 0;
    }
}
