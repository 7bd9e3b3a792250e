/*
 * Runs first, then runs second only if it is non-null; a null second is skipped.
 */
package com.obsatix.comfort.editprofile.compose

private class NullableCallbackAction(
    private val first: () -> Unit,
    private val second: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        first()
        second?.invoke()
    }
}
