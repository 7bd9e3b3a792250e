/*
 * Wraps a fragment as a function that returns it unchanged.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
  override operator fun invoke(): Fragment = fragment
}
