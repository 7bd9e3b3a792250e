/*
 * Matches features between lists by id and rebinds a matched feature only when it no longer equals
 * its previous version.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.core.marketplace.data.model.feature.Feature

object FeatureDiffCallback : DiffUtil.ItemCallback<Feature>() {
    override fun areItemsTheSame(oldItem: Feature, newItem: Feature): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Feature, newItem: Feature): Boolean {
        return oldItem == newItem
    }
}
