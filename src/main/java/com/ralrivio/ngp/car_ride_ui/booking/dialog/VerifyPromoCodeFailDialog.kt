/*
 * Shows a dialog when a promo code fails verification, with buttons chosen by the kind of failure.
 * newInstance packs the kind and the message into the arguments bundle, onCreate reads them back,
 * and onViewCreated shows the message and wires the buttons. Each button reports to the parent
 * fragment if it implements Listener, and then dismisses the dialog.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.util.isAndroid13AtLeast
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.taxi_ui.databinding.DialogVerifyPromocodeFailBinding
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.ft.sdk.FTAutoTrack

class VerifyPromoCodeFailDialog : BaseDialogFragment() {
    private val binding by viewBinding(DialogVerifyPromocodeFailBinding::bind)
    /**
     * Stays Other when there are no arguments or they hold no PromoInvalidType under the key.
     */
    private var errorType = PromoInvalidType.Other
    private var message = ""

    // Resolved on every access so a changed parent fragment is picked up
    private val listener: Listener?
        get() = parentFragment as? Listener

    /**
     * The hosting parent fragment implements this; if it doesn't, the buttons still dismiss the
     * dialog but no callback runs.
     */
    interface Listener {
        fun onPromoFailCancel()

        fun onPromoFailNavigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From Android 13 the typed getSerializable overload is used; older releases use the
            // untyped call with a safe cast.
            val serializable = if (isAndroid13AtLeast()) {
                it.getSerializable(EXTRA_ERROR_TYPE, PromoInvalidType::class.java)
            } else {
                it.getSerializable(EXTRA_ERROR_TYPE) as? PromoInvalidType
            }
            errorType = serializable as? PromoInvalidType ?: errorType
        }
        message = arguments?.getString(EXTRA_MESSAGE).orEmpty()
    }

    /**
     * The binding delegate is first used in onViewCreated, after this view has been inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_verify_promocode_fail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            verifyPromocodeFailText.text = message
            // Payment failures show two buttons, one asking the host to navigate and one to
            // cancel; every other kind shows only the relabelled use-later button, which cancels.
            when (errorType) {
                PromoInvalidType.Payment -> {
                    addSelectCardButton.isVisible = true
                    cancelButton.isVisible = true
                    addSelectCardButton.setOnClickListener {
                        FTAutoTrack.trackViewOnClick(it)
                        listener?.onPromoFailNavigate()
                        dismiss()
                    }
                    cancelButton.setOnClickListener {
                        FTAutoTrack.trackViewOnClick(it)
                        listener?.onPromoFailCancel()
                        dismiss()
                    }
                }

                PromoInvalidType.Location -> {
                    // With cancelButton hidden, this button's onPromoFailCancel is the only
                    // callback the Location case can send.
                    addSelectCardButton.text = getString(R.string.taxi_promo_detail_use_later_btn_text)
                    addSelectCardButton.isVisible = true
                    cancelButton.isVisible = false
                    addSelectCardButton.setOnClickListener {
                        FTAutoTrack.trackViewOnClick(it)
                        listener?.onPromoFailCancel()
                        dismiss()
                    }
                }

                else -> {
                    addSelectCardButton.text = getString(R.string.taxi_promo_detail_use_later_btn_text)
                    addSelectCardButton.isVisible = true
                    cancelButton.isVisible = false
                    addSelectCardButton.setOnClickListener {
                        FTAutoTrack.trackViewOnClick(it)
                        listener?.onPromoFailCancel()
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_ERROR_TYPE = "EXTRA_ERROR_TYPE"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        /**
         * errorType defaults to Other, which leads to the single use-later button; message has no
         * default and is shown exactly as passed.
         */
        fun newInstance(
            errorType: PromoInvalidType = PromoInvalidType.Other,
            message: String
        ) = VerifyPromoCodeFailDialog().apply {
            arguments = Bundle().apply {
                // The enum is stored as a Serializable under the key that onCreate reads back.
                putSerializable(EXTRA_ERROR_TYPE, errorType)
                putString(EXTRA_MESSAGE, message)
            }
        }
    }
}
