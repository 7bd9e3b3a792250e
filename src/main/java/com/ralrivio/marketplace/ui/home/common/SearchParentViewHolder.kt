/*
 * Shows one titled row of search keywords that fills itself from a flow and hides when that flow
 * has nothing to show. The constructor sets up the keyword list and starts collecting, so bind
 * only sets the header text. The title chooses the source: if it equals the recent-search string
 * it follows recent searches, otherwise popular ones. Each emitted list goes to the keyword
 * adapter, and the row's height switches between 0 and its original height.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemSearchParentBinding
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import com.ralrivio.marketplace.util.toPx
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.marketplace.ui.home.SpacingItemDecoration
import com.ralrivio.marketplace.R.string as StringRes

class SearchParentViewHolder(
    private val title: String,
    internal val binding: ItemSearchParentBinding,
    private val onSearchClickListener: (String?) -> Unit,
    externalScope: CoroutineScope,
    searchViewDelegate: SearchViewDelegate
) : RecyclerView.ViewHolder(binding.root) {
    private val searchKeywordAdapter by lazy {
        SearchKeywordAdapter(onSearchClickListener)
    }
    /**
     * Property initializers run before the init block below, so this still holds the inflated
     * layout height before init sets it to 0.
     */
    internal var viewHolderHeight = binding.root.layoutParams.height

    init {
        // Stay collapsed until the keyword list turns out to be non-empty
        binding.root.layoutParams.height = 0
        val lm =
            FlexboxLayoutManager(binding.root.context).apply {
                flexDirection = FlexDirection.ROW
                // NOWRAP with ROW lays every keyword chip out on a single line instead of wrapping
                // onto new lines.
                flexWrap = com.google.android.flexbox.FlexWrap.NOWRAP
            }
        binding.searchRecyclerView.apply {
            setItemAnimator(null)
            setNestedScrollingEnabled(true)
            layoutManager = lm
            adapter = searchKeywordAdapter
            addItemDecoration(SpacingItemDecoration(top = 10.toPx(), right = 10.toPx()))
        }
        // Collection starts once per holder, here at construction, and runs as long as
        // externalScope does.
        externalScope.launch {
            // Only an exact match with the recent-search title picks recent searches, and any
            // other title falls through to popular searches.
            if (title == binding.root.context.getString(StringRes.recent_search_title)) {
                Timber.d("recent here...")
                // collectLatest drops work on an older list once a newer one arrives, so the
                // height and list always follow the most recent emission.
                searchViewDelegate.recentSearchFlowState.collectLatest { listData ->
                    binding.root.layoutParams.height =
                        if (listData.isEmpty()) 0 else viewHolderHeight
                    searchKeywordAdapter.submitList(listData)
                }
            } else {
                Timber.d("popular here")
                searchViewDelegate.popularSearchFlowState.collectLatest { listData ->
                    binding.root.layoutParams.height =
                        if (listData.isEmpty()) 0 else viewHolderHeight
                    searchKeywordAdapter.submitList(listData)
                }
            }
        }
    }

    fun bind() {
        binding.headerTitleText.setText(title)
    }
}
