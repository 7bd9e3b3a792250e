/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.obsatix.comfort.editprofile.compose

private object DropDownToggle : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
