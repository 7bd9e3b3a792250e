/*
 * Shows the dialog for a failed promo code check, putting an optional message into the layout and
 * choosing the buttons and their click actions from responseCode. Every click is reported to
 * FTAutoTrack, then runs one of the two callbacks and dismisses the dialog.
 */
package com.ralrivio.taxi_ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogVerifyPromocodeFailBinding
import com.ft.sdk.FTAutoTrack

class VerifyPromoCodeFailDialog(
    private val responseCode: Int = 0,
    private val message: String? = null,
    private val onCancel: (() -> Unit)? = null,
    private val navigateTo: () -> Unit
) : BaseDialogFragment() {

    /**
     * Binds to the view that onCreateView inflates, so it can only be used from onViewCreated
     * onward.
     */
    private val binding by viewBinding(DialogVerifyPromocodeFailBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_verify_promocode_fail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null message leaves whatever text the layout defines.
        message?.let {
            binding.verifyPromocodeFailText.text = it
        }
        // Code 4 gives a single relabelled action button with cancel hidden. Code 5 forces both
        // buttons visible. Any other code keeps the layout's own visibility but wires the same
        // handlers as code 5.
        when(responseCode){
            4 -> {
                binding.addSelectCardButton.text = getString(R.string.verify_promo_code_fail_action)
                binding.addSelectCardButton.isVisible = true
                binding.cancelButton.isGone = true

                binding.addSelectCardButton.setOnClickListener {
                    FTAutoTrack.trackViewOnClick(it)
                    // For code 4 the action button runs onCancel rather than navigateTo, so
                    // callers get no navigation for this code.
                    onCancel?.invoke()
                    dismiss()
                }
            }

            5 -> {
                binding.addSelectCardButton.isVisible = true
                binding.cancelButton.isVisible = true

                binding.addSelectCardButton.setOnClickListener {
                    FTAutoTrack.trackViewOnClick(it)
                    // Callbacks run before dismiss is called, so they execute while the dialog is
                    // still showing.
                    navigateTo.invoke()
                    dismiss()
                }
                binding.cancelButton.setOnClickListener {
                    FTAutoTrack.trackViewOnClick(it)
                    onCancel?.invoke()
                    dismiss()
                }
            }

            else -> {
                binding.addSelectCardButton.setOnClickListener {
                    FTAutoTrack.trackViewOnClick(it)
                    navigateTo.invoke()
                    dismiss()
                }
                binding.cancelButton.setOnClickListener {
                    FTAutoTrack.trackViewOnClick(it)
                    onCancel?.invoke()
                    dismiss()
                }
            }
        }
    }

}
