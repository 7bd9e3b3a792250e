/*
 * An adapter for a search section. Every holder it creates gets the title, click listener,
 * external coroutine scope and view delegate given to this adapter.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.marketplace.databinding.ItemSearchParentBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import kotlinx.coroutines.CoroutineScope

class SearchParentAdapter(
  private val title: String,
  private val onSearchClickListener: (text: String?) -> Unit,
  private val externalScope: CoroutineScope,
  private val searchViewDelegate: SearchViewDelegate
) :
  SingleItemAdapter<SearchParentViewHolder>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): SearchParentViewHolder {
    return SearchParentViewHolder(
      title,
      ItemSearchParentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      onSearchClickListener,
      externalScope,
      searchViewDelegate
    )
  }

  override fun onBindViewHolder(
    holder: SearchParentViewHolder,
    position: Int,
  ) {
    // bind() receives no position or item, so the holder builds its content only from what it got
    // at construction. Each rebind repeats the same work.
    holder.bind()
  }
}
