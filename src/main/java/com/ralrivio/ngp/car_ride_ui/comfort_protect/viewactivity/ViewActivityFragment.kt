/*
 * Shows a closable, pull-to-refresh list of past policies. On view creation it asks
 * ViewActivityViewModel for the policy history and attaches PolicyHistoryItemAdapter to the
 * RecyclerView. It then collects viewState while the view is at least STARTED. Each state sets the
 * progress layout, and either fills the adapter with the history or shows the parsed error; both
 * outcomes stop the refresh spinner.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.view.EndlessRecyclerViewScrollListener
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentComfortProtectViewActivityBinding
import com.ft.sdk.FTAutoTrack
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ViewActivityFragment : CoreFragment(R.layout.fragment_comfort_protect_view_activity) {
    private val binding by viewBinding(FragmentComfortProtectViewActivityBinding::bind)
    private val viewModel by viewModel<ViewActivityViewModel>()

    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    private fun setLoading(flg: Boolean) {
        if (flg) binding.layoutProgress.visibility = View.VISIBLE else binding.layoutProgress.visibility = View.GONE
    }

    /**
     * This is created with the fragment, not the view, so the same adapter and its items survive
     * view recreation; the onDestroy observer below detaches it from each old RecyclerView.
     */
    private val policyHistoryItemAdapter = PolicyHistoryItemAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including a return from the back stack, so the history
        // is requested again each time.
        viewModel.getPolicyHistory()
        binding.apply {
            srl.setColorSchemeResources(R.color.toolbar_color)

            rvViewActivity.apply {
                layoutManager = LinearLayoutManager(this@ViewActivityFragment.context, RecyclerView.VERTICAL, false)
                adapter = policyHistoryItemAdapter
            }
            // The RecyclerView is captured in a local so the observer clears the adapter on this
            // view's own RecyclerView when that view lifecycle ends.
            val recyclerView = rvViewActivity
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    recyclerView.adapter = null
                }
            })
            btnClose.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                goBack()
            }

            srl.setOnRefreshListener {
                // The scroll state is reset before reloading, so paging starts over with the fresh
                // list.
                scrollListener?.resetState()
                viewModel.getPolicyHistory()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start.
            // collectLatest abandons handling of an older state as soon as a newer one arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collectLatest {
                    setLoading(it.isLoading)
                    // History takes precedence over error: if both are set, only the list updates.
                    // If neither is set, only the loading flag is applied and the spinner is left
                    // as it is.
                    if(it.ngpPolicyHistory != null){
                        binding.srl.isRefreshing = false
                        policyHistoryItemAdapter.setItems(it.ngpPolicyHistory.items)
                    }else if(it.error != null){
                        binding.srl.isRefreshing = false
                        val (errTitle, errBody) = errorHelper.parseError(it.error)
                        showErrorWithTitle(errTitle, errBody)
                    }
                }
            }
        }
    }
}
