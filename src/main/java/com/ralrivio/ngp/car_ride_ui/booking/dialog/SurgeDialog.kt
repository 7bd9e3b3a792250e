/*
 * Shows a dialog whose message depends on a surge indicator. newInstance stores the indicator in
 * the companion before it creates the fragment. onViewCreated then picks the string from that
 * value, and the OK button records the click and closes the dialog.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.taxi_ui.databinding.DialogSurgeBinding
import com.ft.sdk.FTAutoTrack

class SurgeDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSurgeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSurgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Value 1 selects the surge string and -1 the desure string. Any other value, including
        // the default 0, leaves whatever text the layout already sets.
        when (surgeIndicator) {
            1 -> {
                binding.flatFareChangedText.text = getString(R.string.surge_text)
            }

            -1 -> {
                binding.flatFareChangedText.text = getString(R.string.desure_text)
            }
        }

        binding.okButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dismiss()
        }
    }

    companion object {
        // Shared by all instances; set through newInstance before the dialog is shown
        var surgeIndicator = 0

        fun newInstance(surgeIndicator: Int): SurgeDialog {
            // Assigned before the fragment is built, so the latest call decides the text for any
            // instance whose view is created afterwards.
            Companion.surgeIndicator = surgeIndicator
            return SurgeDialog()
        }
    }
}
