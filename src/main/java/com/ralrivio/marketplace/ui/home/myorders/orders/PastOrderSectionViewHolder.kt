/*
 * Shows the past-orders section of a list, backed by a paging adapter that gets its data and
 * refresh signals from the delegate. Init starts one coroutine in the external scope with four
 * child collectors: one submits paging data, one reacts to refresh requests, one sets visibility,
 * and one logs load errors. The last collector runs in the parent coroutine itself, so it has to
 * come after the launches to avoid blocking them. Nothing here cancels the collection, so it lasts
 * as long as the external scope.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.client.ApiErrorType
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.marketplace.R

class PastOrderSectionViewHolder(
    val binding: ItemOrderHistorySectionBinding,
    private val onOrderClickListener: (order: Order?) -> Unit,
    val onEmptyPastOrderListener: (isEmpty: Boolean) -> Unit,
    private val externalScope: CoroutineScope,
    val pastOrdersDelegate: PastOrdersDelegate
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first access, which is the adapter assignment in init.
     */
    private val orderAdapter: PastOrdersAdapter by lazy {
        PastOrdersAdapter(onOrderClickListener)
    }

    init {
        binding.recyclerView.adapter = orderAdapter
        binding.titleText.text = binding.root.context.getString(R.string.title_past_orders)

        externalScope.launch {
            launch {
                // collectLatest cancels a pending submitData when newer paging data arrives.
                pastOrdersDelegate.getPastOrdersStateFlow.collectLatest {
                    Timber.d("PastOrdersDelegateImpl submitting")
                    orderAdapter.submitData(it)
                }
            }

            launch {
                pastOrdersDelegate.refreshPastOrdersStateFlow
                    .collectLatest {
                        // Only the Refresh state reloads the adapter; any other emitted state is
                        // ignored.
                        if (it is RefreshState.Refresh) {
                            Timber.d("PastOrdersDelegateImpl refreshing...")
                            orderAdapter.refresh()
                        }
                    }
            }

            launch {
                orderAdapter.loadStateFlow.collectLatest {
                    Timber.d("PastOrdersDelegateImpl itemCount ${orderAdapter.itemCount}")
                    // Content shows only when items exist and the source refresh is idle: three
                    // items while the refresh is Loading still hides the section.
                    val showSectionContent =
                        orderAdapter.itemCount > 0 && it.source.refresh is LoadState.NotLoading
                    binding.titleText.visibility =
                        if (showSectionContent) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility =
                        if (showSectionContent) View.VISIBLE else View.GONE
                    // The listener receives true only after a finished load with zero items;
                    // during loading it gets false.
                    onEmptyPastOrderListener(
                        orderAdapter.itemCount == 0 && it.source.refresh is LoadState.NotLoading
                    )
                }
            }

            // The load state flow never completes, so this collector runs on its own
            launch {
                orderAdapter.loadStateFlow.collectLatest {
                    // This checks the combined refresh state, while the visibility collector above
                    // checks the source refresh.
                    if (it.refresh is LoadState.Error) {
                        val error = (it.refresh as LoadState.Error).error

                        // The message is a literal key string, an alert-type server message, or
                        // the raw error message, and it is only logged.
                        val errorMessage = when (error) {
                            is NoInternetException -> "error_no_connection_message"
                            is ApiErrorException -> {
                                if (error.type == ApiErrorType.Alert) {
                                    error.message
                                } else {
                                    "error_generic_error_message"
                                }
                            }
                            else -> error.message
                        }

                        // If the chosen message is null, this falls back to the exception's own
                        // message.
                        Timber.e(
                            "PastOrdersDelegateImpl error ${errorMessage ?: error.message}"
                        )
                    }
                }
            }

            // Scroll back to the top once a refresh has finished loading
            orderAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    // Because of distinctUntilChangedBy, this runs only when refresh becomes
                    // NotLoading, not on each emission such as append updates.
                    binding.recyclerView.scrollToPosition(0)
                }
        }
    }
}
