/*
 * Loads wallet deals through the use case, one request for active and one for past, and maps each
 * result into its own field of one state flow that is exposed read-only. Each update copies the
 * current state and swaps it in with compare-and-set, so neither loader overwrites the other's
 * list.
 */
package com.ralrivio.deals_ui.ui.mydeals

import androidx.lifecycle.ViewModel
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_ui.mapper.DealItemMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class MyDealsViewModel(
  private val getWalletUseCase: GetWalletUseCase,
) : ViewModel() {

  private val mutableState = MutableStateFlow(DealsUiState())

  val state = mutableState.asStateFlow()

  suspend fun getDealsAvailable() {
    getWalletUseCase(GetWalletUseCase.Parameters(0, 0, WalletState.AVAILABLE.value)).collectLatest {
      // A missing payload or result list sets this list to empty rather than keeping the old
      // items.
      var items = it.data?.results?.let { DealItemMapper.map(it) } ?: listOf()

      // Retry until the state is replaced atomically
      while (true) {
        val oldValue = mutableState.value
        val newValue = oldValue.copy(available = items)
        if (mutableState.compareAndSet(oldValue, newValue)) {
          break
        }
      }
    }
  }

  suspend fun getDealsPast() {
    getWalletUseCase(GetWalletUseCase.Parameters(0, 0, WalletState.PAST.value)).collectLatest {
      var items = it.data?.results?.let { DealItemMapper.map(it) } ?: listOf()

      // Retry until the state is replaced atomically
      while (true) {
        val oldValue = mutableState.value
        val newValue = oldValue.copy(past = items)
        if (mutableState.compareAndSet(oldValue, newValue)) {
          break
        }
      }
    }
  }
}
