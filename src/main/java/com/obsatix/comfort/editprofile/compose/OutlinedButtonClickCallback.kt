/*
 * Joins two callbacks into one that runs first and then second.
 */
package com.obsatix.comfort.editprofile.compose

private class OutlinedButtonClickCallback(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
