package com.obsatix.comfort.editprofile.compose

/** "Do nothing" action used by the non-editable text field. */
private object NoOpAction : Function0<Unit> {
    /**
     * One shared instance. Calling it any number of times changes nothing.
     */
    override fun invoke() {
        // Intentionally empty.
    }
}
