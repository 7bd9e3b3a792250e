/*
 * Hands back the activity's ViewModelStore when invoked, reading it at call time rather than at
 * construction.
 */
package com.obsatix.comfort.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
