/*
 * Shows a vertical list of exclusion items fetched through ExclusionListViewModel, with a progress
 * overlay shown while loading. onActivityCreated attaches the adapter and back button, starts
 * observing viewState, and only then requests the list. Each emitted state goes through
 * handleViewState, which hides the overlay for both error and item states but replaces the adapter
 * contents only on success.
 */
package com.ralrivio.taxi_ui.exclusionlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_data.repository.exclusionlist.ExclusionListViewState
import com.ralrivio.taxi_ui.databinding.FragmentExclusionListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ExclusionListAdapter
import com.ralrivio.ngp.car_ride_ui.exclusionlist.ExclusionListViewModel
import com.ralrivio.taxi_ui.R.layout as LayoutIds

class ExclusionListFragment : CoreFragment(LayoutIds.FRAGMENT_EXCLUSION_LIST) {

    private val binding: FragmentExclusionListBinding by viewBinding(FragmentExclusionListBinding::bind)
    /**
     * Created once per fragment instance, so it outlives the view and is reattached to the
     * RecyclerView in onActivityCreated.
     */
    private val adapter = ExclusionListAdapter()
    private val viewModel: ExclusionListViewModel by viewModel()

    private fun onBackClick(view: View) = goBack()

    /**
     * Progress only shows the overlay; the other two states hide it before doing their own work.
     */
    private fun handleViewState(viewState: ExclusionListViewState) {
        when (viewState) {
            is ExclusionListViewState.Progress -> setLoading(true)
            is ExclusionListViewState.Error -> {
                setLoading(false)
                // The first and second parts of the parsed error are passed to showErrorWithTitle
                // in that order.
                errorHelper.parseError(viewState.error).let { data ->
                    showErrorWithTitle(
                        data.first,
                        data.second
                    )
                }
            }
            is ExclusionListViewState.ExclusionListItems -> {
                setLoading(false)
                adapter.setItems(viewState.exclusionItemList)
            }
        }
    }

    private fun setLoading(flg: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        binding.progressLayout.root.visibility = if (flg) View.VISIBLE else View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.exclusionListRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.exclusionListRecyclerView.adapter = adapter
        binding.backImage.setOnClickListener { onBackClick(it) }
        // Tying observation to viewLifecycleOwner stops updates once the view is destroyed, so
        // handleViewState never touches a stale binding.
        viewModel.viewState.observe(viewLifecycleOwner) { handleViewState(it) }

        // Runs on every onActivityCreated, so a recreated fragment asks for the list again.
        viewModel.getExclusionList()
    }
}
