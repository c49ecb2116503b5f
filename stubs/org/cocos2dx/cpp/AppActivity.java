// Stand-in for the game's activity: its native side is not here, so it logs.
package org.cocos2dx.cpp;

public class AppActivity extends org.cocos2dx.lib.Cocos2dxActivity {
    public static void CPPNotiFunGL(String event, String json) {
        android.util.Log.i(event, json);
    }
}
