/*
 * Shows the opt-out success screen, sets the status bar to indigo each time the fragment resumes,
 * and, when the dismiss button is tapped, reports the click to FTAutoTrack and then goes back. The
 * dismiss listener is attached in onViewCreated, once the bound view exists.
 */
package com.obsatix.comfort.comfortprotect.optout.success

import android.os.Bundle
import android.view.View
import com.obsatix.comfort.R
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.databinding.FragmentOptOutSuccessBinding
import com.ft.sdk.FTAutoTrack
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OptOutSuccessViewModel

class OptOutSuccessFragment : CoreFragment(R.layout.fragment_opt_out_success) {

    /**
     * Bound through the viewBinding delegate with FragmentOptOutSuccessBinding::bind, so it should
     * only be read while the fragment's view exists.
     */
    private val binding: FragmentOptOutSuccessBinding by viewBinding(FragmentOptOutSuccessBinding::bind)
    private val viewModel: OptOutSuccessViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the colour is applied again when the user returns to this
        // screen.
        changeStatusBarColor(R.color.indigo)
    }

    private fun onBackClicked(view: View){
        // The click is reported before goBack() runs.
        FTAutoTrack.trackViewOnClick(view)
        goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dismissButton.setOnClickListener {
            onBackClicked(it)
        }
    }
}
