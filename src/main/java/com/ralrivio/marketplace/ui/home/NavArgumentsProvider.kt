/*
 * Supplies the fragment's arguments only when invoked, throwing IllegalStateException that names
 * the fragment when none were set.
 */
package com.ralrivio.marketplace.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
