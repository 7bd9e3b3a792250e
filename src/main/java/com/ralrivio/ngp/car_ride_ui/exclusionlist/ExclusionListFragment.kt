/*
 * Shows the exclusion list screen and keeps it in step with ExclusionListViewModel. onViewCreated
 * starts collecting the view model's state while the view is at least STARTED. onActivityCreated
 * then wires the list and the back button and asks for the data. Each state either shows an error
 * and clears it, or sets the progress overlay and gives the list to professionHeaderAdapter.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentExclusionListBinding
import com.ft.sdk.FTAutoTrack
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExclusionListFragment : CoreFragment(R.layout.fragment_exclusion_list) {

    private val binding by viewBinding(FragmentExclusionListBinding::bind)
    private val viewModel by viewModel<ExclusionListViewModel>()

    internal val professionHeaderAdapter = ProfessionHeaderAdapter()

    private fun setLoading(flg: Boolean) {
        binding.layoutProgress.root.isVisible = flg
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rvExclusionList.layoutManager = LinearLayoutManager(context)
        binding.rvExclusionList.adapter = professionHeaderAdapter
        binding.ivBack.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            goBack()
        }
        // The load starts after the collector is launched, because onViewCreated runs before
        // onActivityCreated; the StateFlow also keeps the latest state, so an early emission is
        // not lost.
        viewModel.getExclusionList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest {
                    if (it.error != null) {

                        setLoading(false)
                        // Clearing the error emits a new state that takes the else branch, so a
                        // restart of the collector after STOPPED does not show the same error
                        // again.
                        viewModel.resetState()
                        // parseError gives back a pair, and its first and second values go to
                        // showErrorWithTitle in that order.
                        errorHelper.parseError(it.error).run {
                            showErrorWithTitle(first, second)
                        }

                    } else {
                        setLoading(it.loading)
                        professionHeaderAdapter.setItems(it.exclutionList)
                    }
                }
            }
        }
    }
}
