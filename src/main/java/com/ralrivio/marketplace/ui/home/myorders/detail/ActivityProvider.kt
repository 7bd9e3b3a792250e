/*
 * Returns the fragment's host activity each time it is invoked.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(val fragment: Fragment) : Function0<FragmentActivity> {
  override operator fun invoke(): FragmentActivity {
    // requireActivity throws if the fragment is not attached to an activity.
    return fragment.requireActivity()
  }
}
