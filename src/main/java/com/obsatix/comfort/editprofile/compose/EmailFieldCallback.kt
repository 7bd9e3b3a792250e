package com.obsatix.comfort.editprofile.compose

/**
 * Value-change callback for the email field; it ignores every change.
 */
internal object EmailFieldCallback : Function1<String, Unit> {
    /**
     * As an object, every caller shares this one instance. Calls change nothing.
     */
    override fun invoke(it: String) {
        // Intentionally empty.
    }
}
