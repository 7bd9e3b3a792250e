/*
 * Returns the fragment's arguments bundle at call time, throwing IllegalStateException that names
 * the fragment when none are set.
 */
package com.obsatix.comfort.rewards.myrewards

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsProvider(
  private val fragment: Fragment,
) : Lambda<Bundle>(0), Function0<Bundle> {
  override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
