/*
 * Lazily creates one AppScope on first read and returns that same instance on every later read.
 */
package com.obsatix.comfort.util

import android.app.Application
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class AppScopeDelegate : ReadOnlyProperty<Application, AppScope> {
    private var appScope: AppScope? = null

    override operator fun getValue(thisRef: Application, property: KProperty<*>): AppScope {
        // Copied to a local so the null check smart-casts to a non-null AppScope.
        var result = appScope
        if (result == null) {
            result = AppScope()
            appScope = result
        }
        return result
    }
}
