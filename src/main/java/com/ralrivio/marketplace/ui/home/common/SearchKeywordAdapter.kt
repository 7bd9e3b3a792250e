/*
 * Shows search keywords as recent-search rows. Each row is inflated without attaching to the
 * parent, and its holder gets the string and the click listener on every bind.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.RecentSearchedItemBinding

class SearchKeywordAdapter(
  private val onSearchClickListener: (text: String?) -> Unit,
) :
  ListAdapter<String, SearchViewHolder>(ItemDiff) {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): SearchViewHolder {
    return SearchViewHolder(
      RecentSearchedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  override fun onBindViewHolder(
    holder: SearchViewHolder,
    position: Int,
  ) {
    holder.bind(getItem(position), onSearchClickListener)
  }

  companion object {
    /**
     * A plain string has no identity apart from its value, so both checks are one test. An edited
     * keyword is handled as a removal plus an insertion, never as an in-place update.
     */
    val ItemDiff = object : DiffUtil.ItemCallback<String>() {
      override fun areItemsTheSame(
        oldItem: String,
        newItem: String,
      ): Boolean = oldItem == newItem

      override fun areContentsTheSame(
        oldItem: String,
        newItem: String,
      ): Boolean = oldItem == newItem
    }
  }
}
