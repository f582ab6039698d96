// Stand-in for the push-message registration with Google's messaging service, which can't be had
// here: it registers nothing and lets the launcher's onCreate go on.
package com.rallato.racebicycle.game;

import android.app.Activity;

public class MyCustomGCM {
    public static void myGCM(Activity activity, String code, String name) {
    }
}
