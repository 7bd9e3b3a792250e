/*
 * A no-op zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.obsatix.comfort.editprofile.compose

private object DropDownEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
