/*
 * Shows a short confirmation of a pairing, built from a BookingResult that newInstance puts in the
 * arguments. onViewCreated reads that result and fills in the vehicle number, make and model, an
 * optional description and an image. It then starts a five-second timer that dismisses the dialog.
 * A tap on the layout, the timer firing, or onStop each lead to onDismiss. onDismiss passes the
 * booking's reference id to the target fragment if that fragment implements Listener. The timer
 * job is cancelled in onDestroyView.
 */
package com.ralrivio.taxi_ui.streethail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_data.repository.search.BookingResult
import com.ralrivio.taxi_ui.databinding.DialogStreethailPairSuccessBinding
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.getVehicleImage

class PairSuccessDialog : BaseDialogFragment() {

    private lateinit var binding: DialogStreethailPairSuccessBinding

    /**
     * Null until onViewCreated reads the arguments; while it is null, or has no reference id,
     * onDismiss notifies nobody.
     */
    private var bookingResult: BookingResult? = null

    private var timerJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogStreethailPairSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A target fragment that does not implement Listener is skipped without error.
        bookingResult?.bookingDetailsEntity?.referenceId?.let { it ->
            val target = (targetFragment as? Listener)
            target?.onReferenceIdReceived(it)
        }
        super.onDismiss(dialog)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen ends the dialog; the state-loss variant is needed because state may
        // already be saved by the time onStop runs.
        if (dialog != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        timerJob?.cancel()
        timerJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in newInstance, or the dialog shows empty fields and
        // reports nothing.
        bookingResult = arguments?.getParcelable("bookingResult")

        bookingResult?.bookingDetailsEntity?.let {
            binding.vehicleNumberText.text = it.vehicleNumber
            binding.vehicleDetailsText.text = "${it.vehicleCompany} ${it.vehicleModel}"
            // The description view keeps its layout visibility unless the text is non-blank.
            if (it.vehicleModelDescription.isNullOrBlank().not()) {
                binding.vehicleDescriptionText.text = it.vehicleModelDescription
                binding.vehicleDescriptionText.visibility = View.VISIBLE
            }
            val imageId = getVehicleImage(it.vehicleCompany, it.vehicleModel, it.vehicleModelDescription)
            Glide.with(binding.vehicleTypeImage)
                .load(imageId)
                .d()
                .into(binding.vehicleTypeImage)
        }

        binding.dialogLayout.setOnClickListener {
            onCloseClicked(it)
        }

        // 5000 ms, so the dialog closes itself five seconds after its view is created unless it is
        // dismissed earlier.
        setCountDownTimer(5000L)

        unmask()
    }

    private fun setCountDownTimer(milliDelay: Long) {
        // The launch is cancelled in onDestroyView. The delay may end after state is
        // saved, so the state-loss dismiss is used.
        timerJob = GlobalScope.launch(Dispatchers.Main) {
            delay(milliDelay)
            this@PairSuccessDialog.dismissAllowingStateLoss()
        }
    }

    private fun unmask() = FS.addClass(view, "fs-unmask")


    private fun onCloseClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        dismiss()
    }

    interface Listener {
        fun onReferenceIdReceived(referenceId: String)
    }

    companion object {

        fun newInstance(
            targetFragment: Fragment,
            bookingResult: BookingResult
        ): PairSuccessDialog {
            val args = Bundle()
            args.putParcelable("bookingResult", bookingResult)
            val fragment = PairSuccessDialog()
            fragment.arguments = args
            // The target set here is what onDismiss casts to Listener; this class never reads the
            // request code 0.
            fragment.setTargetFragment(targetFragment, 0)
            return fragment
        }
    }
}
