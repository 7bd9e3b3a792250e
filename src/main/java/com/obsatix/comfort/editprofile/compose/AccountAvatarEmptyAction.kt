/*
 * A no-op zero-argument callback; calling invoke does nothing and returns Unit.
 */
package com.obsatix.comfort.editprofile.compose

private object AccountAvatarEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
