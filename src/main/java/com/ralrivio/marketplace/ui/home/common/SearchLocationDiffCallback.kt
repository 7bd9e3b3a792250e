/*
 * Compares search locations by whole equality in both checks. Any changed field makes DiffUtil
 * treat the entry as removed and reinserted instead of updated in place.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.core.marketplace.data.model.location.SearchLocation

object SearchLocationDiffCallback : DiffUtil.ItemCallback<SearchLocation>() {
  override fun areItemsTheSame(
    oldItem: SearchLocation,
    newItem: SearchLocation
  ) =
    oldItem == newItem

  override fun areContentsTheSame(
    oldItem: SearchLocation,
    newItem: SearchLocation
  ) =
    oldItem == newItem
}
