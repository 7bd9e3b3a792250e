/*
 * Contract for presenting an update prompt: the caller supplies context, fragment manager and
 * config, plus callbacks for accepting (given an update type) or snoozing.
 */
package com.obsatix.comfort.main.viewhelper

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.ralrivio.core.config.model.InAppUpdateConfig

interface InAppUpdateViewHelper {

    fun show(
        context: Context,
        fragManager: FragmentManager,
        config: InAppUpdateConfig,
        performInAppUpdate: (Int) -> Unit,
        snoozeAppUpdate: () -> Unit
    )
}
