// Stand-in for FreeReflection (me.weishu.reflection.Reflection): lifts the hidden-API restriction for this process.
package me.weishu.reflection;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public final class Reflection {

    private Reflection() {
    }

    /**
     * Exempts every class from the hidden-API checks (Android 9+), calling VMRuntime through
     * reflection obtained by reflection. Returns 0 on success or when not needed, -1 on failure.
     */
    public static int unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", (Object) null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                    "setHiddenApiExemptions", new Class[]{String[].class});
            Object runtime = getRuntime.invoke(null);
            setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
