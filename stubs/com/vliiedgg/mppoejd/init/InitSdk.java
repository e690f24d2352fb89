/* Stand-in for the init SDK (com.vliiedgg.mppoejd): keeps what it is given; no network. */
package com.vliiedgg.mppoejd.init;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** init(Class) completes init at once and configures the pop. */
public class InitSdk {
    public static Application app;
    public static boolean enableNewKA;
    public static boolean debugMode;
    public static boolean popEnable = true;
    public static Class<?> splashActivityClass;
    private static final MutableLiveData<Boolean> initCompleted = new MutableLiveData<>(false);
    private static final MutableLiveData<Boolean> popConfigured = new MutableLiveData<>(false);

    public static void attachApp(Application application) {
        app = application;
    }

    public static void setEnableNewKA(boolean enable) {
        enableNewKA = enable;
    }

    public static void setDubugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Class<?> splashClass) {
        splashActivityClass = splashClass;
        initCompleted.setValue(true);
        popConfigured.setValue(true);
    }

    public static LiveData<Boolean> isInitCompleted() {
        return initCompleted;
    }

    public static LiveData<Boolean> isPopConfigured() {
        return popConfigured;
    }

    public static void setPopEnable(boolean enable) {
        popEnable = enable;
    }
}
