package com.dormelin.ixdarix.ui.user;

import android.app.Application;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Proxy;

/**
 * An application with just enough of a Hilt component for the user centre (whose injector sets
 * nothing) until the app's own Dagger graph is in the build. Each component is its own builder.
 */
public class ScreenTestApp extends Application implements GeneratedComponentManager<Object> {
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();
    private final Object activityComponent = component(null, GeneratedComponent.class, ActivityComponentBuilder.class,
            ActivityComponent.class, UserCenterActivity_GeneratedInjector.class);
    private final Object retainedComponent = component(activityComponent, GeneratedComponent.class,
            managerType("ActivityRetainedComponentBuilderEntryPoint"), ActivityRetainedComponentBuilder.class,
            ActivityRetainedComponent.class, managerType("ActivityRetainedLifecycleEntryPoint"),
            ActivityComponentManager.ActivityComponentBuilderEntryPoint.class);

    @Override
    public Object generatedComponent() {
        return retainedComponent;
    }

    /** The entry points nested in the package-private ActivityRetainedComponentManager. */
    private static Class<?> managerType(String name) {
        try {
            return Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$" + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Object component(Object child, Class<?>... types) {
        Object[] self = new Object[1];
        self[0] = Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
            switch (method.getName()) {
                case "activityComponentBuilder":
                    return child;
                case "getActivityRetainedLifecycle":
                    return lifecycle;
                case "inject":
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "ScreenTestApp component";
                default:
                    return self[0];
            }
        });
        return self[0];
    }
}
