/*
 * Binds one keyword chip: the keyword, which may be null, is shown as its text, and tapping the
 * chip passes that same keyword to the given listener.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.RecentSearchedItemBinding

class SearchViewHolder(
    private val binding: RecentSearchedItemBinding
): RecyclerView.ViewHolder(binding.root) {
    fun bind(keyword: String?, onSearchClickListener: (String?) -> Unit) {
        binding.root.setOnClickListener {
            onSearchClickListener.invoke(keyword)
        }
        binding.itemName.text = keyword
    }
}
