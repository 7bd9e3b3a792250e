/*
 * Shows a policy history list loaded through ViewActivityViewModel, with pull-to-refresh and a
 * back action. onViewCreated sets up the list, the click and refresh listeners, and an observer on
 * the view model's viewState, and only then requests the first load. Each state from viewState
 * sets the loading overlay. An error state shows a parsed title and message, and an items state
 * passes the items to the adapter. After each state is handled, the observer posts null back to
 * viewState.
 */
package com.obsatix.comfort.comfortprotect.viewactivity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentComfortProtectViewActivityBinding
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.view.EndlessRecyclerViewScrollListener
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_data.repository.viewactivity.ViewActivityViewState
import com.ft.sdk.FTAutoTrack
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PolicyHistoryAdapter
import com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity.ViewActivityViewModel

class ViewActivityFragment : CoreFragment(R.layout.fragment_comfort_protect_view_activity) {

    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    private val binding by viewBinding(FragmentComfortProtectViewActivityBinding::bind)
    private val adapter = PolicyHistoryAdapter()
    /**
     * Koin returns a lazy holder here, so the view model is only resolved when getViewModel first
     * reads value.
     */
    private val viewModel = viewModel<ViewActivityViewModel>()

    private fun getViewModel() = viewModel.value

    /**
     * True shows the overlay and false hides it with GONE, so the hidden overlay takes no layout
     * space.
     */
    private fun setLoading(flg: Boolean) {
        binding
            .d
            .root
            .visibility = flg.let { if (it) View.VISIBLE else View.GONE }
    }

    //region Lifecycle
    override fun onResume() {
        super.onResume()

        // The safe cast leaves the status bar colour unchanged when the fragment is hosted by any
        // other activity.
        val mainActivity = activity as? MainActivity
        mainActivity?.setStatusBarColourInt(
            ContextCompat.getColor(requireContext(), R.color.toolbar_color)
        )
    }
    //endregion

    //region Functions
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.g.setColorSchemeResources(R.color.toolbar_color)
        binding
            .f
            .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding
            .f
            .adapter = adapter

        binding
            .b
            .setOnClickListener {
                // The click is tracked before navigating back, while the view is still attached.
                FTAutoTrack.trackViewOnClick(it)
                goBack()
            }

        binding
            .g
            .setOnRefreshListener {
                // Set pagination state default again
                scrollListener?.resetState()
                // The refreshed list arrives through the viewState observer below, not as a return
                // value.
                getViewModel().getPolicyHistory()
            }

        getViewModel()
            .viewState
            .observe(viewLifecycleOwner) { viewState ->
                when (viewState) {
                    is ViewActivityViewState.Progress -> {
                        setLoading(true)
                    }
                    is ViewActivityViewState.Error -> {
                        setLoading(false)
                        binding
                            .g
                            .isRefreshing = false
                        // parseError's result is destructured into the title and message shown in
                        // the dialog.
                        val (title, message) = errorHelper.parseError(viewState.error)
                        showErrorWithTitle(title, message)
                    }
                    is ViewActivityViewState.PolicyHistoryItems -> {
                        setLoading(false)
                        binding
                            .g
                            .isRefreshing = false
                        adapter.setItems(viewState.policyHistoryItems)
                    }
                }
                // Posting null clears the stored state, and null matches none of the branches
                // above.
                getViewModel()
                    .viewState
                    .postValue(null)
            }

        // The first load is requested only after the observer is attached.
        getViewModel()
            .getPolicyHistory()
    }
    //endregion
}
