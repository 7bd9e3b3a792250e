/*
 * An androidx.startup initializer that starts the Guance SDK through GuanceSdkBootstrapper,
 * passing a label for this call site; it declares no dependencies, so no other initializer has to
 * run first.
 */
package com.obsatix.comfort.startup

import android.content.Context
import androidx.startup.Initializer
import com.obsatix.comfort.main.guance.GuanceSdkBootstrapper
import java.util.ArrayList

class FTInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initializeGuance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }

    private fun initializeGuance(context: Context) {
        GuanceSdkBootstrapper.start(context, "FTInitializer.create")
    }
}
