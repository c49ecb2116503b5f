// Stand-in for the game engine's activity.
package org.cocos2dx.lib;

public class Cocos2dxActivity extends android.app.Activity {
    public static Cocos2dxActivity activity;

    public Cocos2dxActivity() {
        activity = this;
    }

    public static android.content.Context getContext() {
        return activity;
    }
}
