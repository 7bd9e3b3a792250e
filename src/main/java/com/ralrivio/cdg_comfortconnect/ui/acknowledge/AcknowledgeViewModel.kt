/*
 * Records the user's acknowledgement by setting a flag in Prefs from inside an Orbit MVI intent.
 */
package com.ralrivio.cdg_comfortconnect.ui.acknowledge

import androidx.lifecycle.ViewModel
import com.ralrivio.core.prefs.Prefs
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.viewmodel.container

class AcknowledgeViewModel(
    private val preferenceStorage: Prefs
) : ViewModel(), ContainerHost<AcknowledgeState, Any> {

    /**
     * Empty build block, so no work runs when the container is created.
     */
    override val container = container<AcknowledgeState, Any>(
        initialState = AcknowledgeState()
    ) {}

    fun saveAcknowledge() = intent {
        // The intent neither reduces state nor posts a side effect, so observers of the container
        // see no change.
        preferenceStorage.isAcknowledgeForCC = true
    }
}
