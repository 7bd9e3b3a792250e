/*
 * Calls the owner producer on each invoke and returns its ViewModelStore; a non-owner result makes
 * the cast throw ClassCastException.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class RewardUsageStoreProvider(
  private val ownerProducer: () -> Any,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
