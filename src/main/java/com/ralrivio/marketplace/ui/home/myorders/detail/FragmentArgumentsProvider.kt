/*
 * Hands back the fragment's arguments bundle when invoked, failing with IllegalStateException if
 * none were set.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val fragment: Fragment) : Function0<Bundle> {
  override operator fun invoke(): Bundle {
    return fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
