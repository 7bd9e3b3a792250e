/*
 * A zero-argument function that returns, on every call, the same fragment it was built with.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerProvider(
  private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
