/*
 * Lets the user choose which API host the app runs against. The radio buttons are labelled and
 * then checked from the view model's DataLoaded state, and Next passes the checked host to the
 * view model. Picking the current host emits Navigate, which closes the screen; any other host is
 * stored and the process is restarted through ProcessPhoenix.
 */
package com.obsatix.comfort.environmentpicker

import android.os.Bundle
import android.view.View
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentEnvironmentPickerBinding
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.util.ApiHost
import com.ralrivio.core.util.extension.exhaustive
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ft.sdk.FTAutoTrack
import com.jakewharton.processphoenix.ProcessPhoenix
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnvironmentPickerFragment : CoreFragment(R.layout.fragment_environment_picker) {

    private val binding by viewBinding(FragmentEnvironmentPickerBinding::bind)
    private val viewModel by viewModel<EnvironmentPickerViewModel>()
    private val navMap by inject<ComfortNavMap>()
    private val envPicker by lazy { navMap.envPicker }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { clickView ->
            FTAutoTrack.trackViewOnClick(clickView)
            envPicker.goBack()
        }
        binding.apply {
            rbEnv1.text = "UAT1"
            rbEnv2.text = "UAT1/R2"
            rbEnvSit.text = ApiHost.SIT.title
        }

        // Init emits DataLoaded, so the stored host's button is checked when the view opens;
        // Navigate arrives only after Next with an unchanged host.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is EnvironmentPickerViewState.DataLoaded -> {
                    when (val apiHost = (viewState as EnvironmentPickerViewState.DataLoaded).selectedApiHost) {
                        ApiHost.API_1 -> { binding.rbEnv1.isChecked = true }
                        ApiHost.API_2 -> { binding.rbEnv2.isChecked = true }
                        ApiHost.SIT   -> { binding.rbEnvSit.isChecked = true }
                    }
                }

                EnvironmentPickerViewState.Navigate      -> {
                    envPicker.goBack()
                }
            }.exhaustive
        }
        binding.nextButton.setOnClickListener { clickView ->
            FTAutoTrack.trackViewOnClick(clickView)

            // With no button checked, Next falls back to API_1.
            val apiHost = when {
                binding.rbEnv1.isChecked -> ApiHost.API_1
                binding.rbEnv2.isChecked -> ApiHost.API_2
                binding.rbEnvSit.isChecked -> ApiHost.SIT
                else -> ApiHost.API_1
            }
            showToast("Starting App with ${apiHost.title}")
            // The callback runs only for a changed host, after the database clear finishes and a
            // further one-second delay.
            viewModel.selectHost(host = apiHost) {
                restartApp()
            }
        }
    }

    private fun restartApp() {
        // Relaunches the app process, so the app starts fresh with the newly stored host.
        ProcessPhoenix.triggerRebirth(context)
    }
}
