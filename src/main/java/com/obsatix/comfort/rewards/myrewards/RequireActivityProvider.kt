/*
 * Returns the fragment's host activity at call time; requireActivity throws IllegalStateException
 * when the fragment is not attached.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class RequireActivityProvider(
  private val fragment: Fragment,
) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
  override fun invoke(): FragmentActivity = fragment.requireActivity()
}
