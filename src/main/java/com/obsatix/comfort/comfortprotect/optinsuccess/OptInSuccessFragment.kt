package com.obsatix.comfort.comfortprotect.optinsuccess

import android.os.Bundle
import android.view.View
import com.obsatix.comfort.R
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.databinding.FragmentOptInSuccessBinding
import com.ft.sdk.FTAutoTrack
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OptInSuccessViewModel

/**
 * Displays a success screen shown after the user completes the ComfortProtect opt-in flow.
 *
 * Wires the dismiss button to navigate back and tracks the click for analytics.
 */
class OptInSuccessFragment : CoreFragment(R.layout.fragment_opt_in_success) {

    private val binding: FragmentOptInSuccessBinding by viewBinding(FragmentOptInSuccessBinding::bind)

    private val viewModel: OptInSuccessViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // This is reapplied on every resume, so returning here restores this color after another
        // screen changed it.
        changeStatusBarColor(R.color.toolbar_color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dismissButton.setOnClickListener { view ->
            FTAutoTrack.trackViewOnClick(view)
            goBack()
        }
    }
}
