/*
 * Copies the current contents of a shared float reference into the state each time it is invoked.
 */
package com.ralrivio.taxi_ui.ridelanding

import kotlin.jvm.internal.Ref
import unnamed.MutableBooleanState

class ContentSetValueAction(private val state: MutableBooleanState, private val ref: Ref.FloatRef): Function0<Unit> {
    override fun invoke() {
        // The ref is read at call time, not at construction, so later writes to it are picked up.
        state.setValue(ref.element)
    }
}
