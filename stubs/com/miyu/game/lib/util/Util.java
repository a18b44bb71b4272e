// Stand-in for the MiYu channel SDK's Util: toast shows a real Toast of the text.
package com.miyu.game.lib.util;

import android.content.Context;
import android.widget.Toast;

public class Util {
    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
