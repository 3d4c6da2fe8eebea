package com.dormelin.ixdarix.asker

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy

/**
 * Test application that lets the checked-in Hilt_* activities inject with nothing to inject: the
 * application, retained and activity components are one proxy implementing the entry points and
 * builders Hilt's managers ask for and the screens' empty `_GeneratedInjector` interfaces.
 */
class HiltTestApplication : Application(), GeneratedComponentManager<Any> {
    /** Entry points and injectors: every component proxy implements these as well. */
    private val extras: List<Class<*>> = listOf(
        "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint",
        "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedLifecycleEntryPoint",
        "dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint",
        "dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint",
        "dagger.hilt.android.internal.managers.ActivityComponentManager\$ActivityComponentBuilderEntryPoint",
        "dagger.hilt.internal.GeneratedComponent",
        "com.dormelin.ixdarix.v3.ui.question.additional.AdditionalBountyActivity_GeneratedInjector",
        "com.dormelin.ixdarix.ui.sound.evaluate.EvaluateActivity_GeneratedInjector",
        "com.dormelin.ixdarix.ui.user.UserCenterActivity_GeneratedInjector",
        "com.dormelin.ixdarix.v3.ui.augur.list.replace.ReplaceAugurListActivity_GeneratedInjector",
    ).mapNotNull { runCatching { Class.forName(it) }.getOrNull() }

    /** A builder or component: builders return themselves, build() and entry points a new proxy of the returned type. */
    private fun proxyOf(type: Class<*>?): Any {
        val types = (listOfNotNull(type) + extras).distinct().toTypedArray()
        lateinit var self: Any
        self = Proxy.newProxyInstance(javaClass.classLoader, types) { _, method, _ ->
            when {
                method.name == "hashCode" -> System.identityHashCode(self)
                method.name == "equals" -> false
                method.name == "toString" -> "HiltTestComponent"
                method.returnType.isInstance(self) -> self
                method.returnType.isInterface -> proxyOf(method.returnType)
                else -> null
            }
        }
        return self
    }

    private val component: Any by lazy { proxyOf(null) }

    override fun generatedComponent(): Any = component
}
