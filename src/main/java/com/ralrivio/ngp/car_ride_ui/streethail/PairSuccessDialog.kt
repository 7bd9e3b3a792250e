/*
 * Shows a pairing-success dialog with the vehicle plate, descriptions, fare tags and driver photo,
 * built from a booking result and tag map that newInstance stores in the arguments bundle.
 * onViewCreated reads both back and binds the views, waiting for the tag container to be measured
 * before filling it. It then starts a 5000 ms auto-dismiss and marks the view for FullStory
 * unmasking. Each dismissal path (a tap, the timer or onStop) leads to onDismiss, which hands the
 * booking refId to the callback from setOnDismissPairSuccess.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.utils.viewScope
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import com.ralrivio.ngp.car_ride_ui.databinding.CrDialogStreethailPairSuccessBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.bindVehicleTags
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDefaultDriverPhoto
import com.ralrivio.ngp.common_data.domain.FareTagsDisplay
import com.ralrivio.ngp.common_data.domain.ParcelableMapFareTags
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class PairSuccessDialog : BaseDialogFragment() {
    private lateinit var binding: CrDialogStreethailPairSuccessBinding
    /**
     * Stays null when the arguments lack the key or hold another type; then no vehicle fields are
     * bound and onDismiss skips the callback.
     */
    private var bookingResult: NgpBookingResult? = null
    /**
     * Must be set before a dismissal with a non-null refId, or reading this lateinit field throws.
     */
    private lateinit var onDismissPairSuccess: (String) -> Unit
    /**
     * Null hides the tag row in onViewCreated.
     */
    private var tags: Map<String, FareTagsDisplay>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CrDialogStreethailPairSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Uses dismissAllowingStateLoss so a timer that fires after the host saved its state does not
     * throw.
     */
    private fun setCountDownTimer(milliDelay: Long) {
        viewScope().launch {
            delay(milliDelay)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs only when bookingResult, bookingDetail and refId are all non-null.
        bookingResult?.bookingDetail?.refId?.let {
            onDismissPairSuccess(it)
        }
        super.onDismiss(dialog)
    }

    private fun unmask() {
        // The "fs-unmask" class tells FullStory to record this view's content unmasked.
        FS.addClass(view, "fs-unmask")
    }

    override fun onStop() {
        super.onStop()
        // Closes the dialog whenever the fragment stops, so it does not come back when the host
        // returns.
        if (dialog != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookingResult = arguments?.let {
            // Uses the typed getParcelable overload above TIRAMISU; the older path casts with as?,
            // which gives null on a type mismatch instead of throwing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(BOOKING_RESULT_KEY, NgpBookingResult::class.java)
            } else {
                it.getParcelable<Parcelable>(BOOKING_RESULT_KEY) as? NgpBookingResult
            }
        }
        tags = arguments?.let {
            val parcelableTags: ParcelableMapFareTags? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(TAGS_KEY, ParcelableMapFareTags::class.java)
            } else {
                it.getParcelable<Parcelable>(TAGS_KEY) as? ParcelableMapFareTags
            }
            // Unwraps the plain map, so a missing or mistyped tags argument leaves tags null.
            parcelableTags?.map
        }
        Timber.tag("pair").d("${bookingResult?.bookingDetail} and tags: $tags")
        bookingResult?.bookingDetail?.let { bookingDetail ->
            binding.tvVehicleNumber.text = bookingDetail.vehNo
            binding.tvVehicleDetails.text = bookingDetail.vehicleDescriptionText
            // The row is shown for any non-null map, even an empty one.
            binding.layout.root.visibility =
                if (tags != null) View.VISIBLE else View.GONE
            binding.layout.root.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
            // Tags are sized from the container width, so wait for layout if it isn't measured yet
            if (binding.layout.root.isLaidOut && !binding.layout.root.isLayoutRequested) {
                binding.layout.bindVehicleTags(
                    tags,
                    maxWidth = binding.layout.root.width
                )
            } else {
                // Fires on the next layout pass, when the container width is known.
                binding.layout.root.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removes itself first so the tags are bound once, not on every later
                        // layout change.
                        view.removeOnLayoutChangeListener(this)
                        binding.layout.bindVehicleTags(
                            tags,
                            maxWidth = binding.layout.root.width
                        )
                    }
                })
            }
            // Null, empty or blank model text hides the view instead of leaving an empty line.
            if (!bookingDetail.vehModelDesc.isNullOrBlank()) {
                binding.tvVehicleDescription.text = bookingDetail.vehModelDesc
                binding.tvVehicleDescription.visibility = View.VISIBLE
            } else {
                binding.tvVehicleDescription.visibility = View.GONE
            }
            val defaultDriverPhoto = getDefaultDriverPhoto()
            Glide.with(binding.ivVehicleType)
                .load(bookingResult?.driverPhoto?.ifEmpty { defaultDriverPhoto } ?: defaultDriverPhoto)
                .placeholder(defaultDriverPhoto)
                .error(defaultDriverPhoto)
                .circleCrop()
                .into(binding.ivVehicleType)
        }
        // A tap dismisses before the timer; the later timer dismissal then finds the dialog
        // already gone.
        binding.llDialog.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dismiss()
        }
        setCountDownTimer(5000)
        unmask()
    }

    fun setOnDismissPairSuccess(action: (String) -> Unit) {
        this.onDismissPairSuccess = action
    }

    companion object {
        private const val BOOKING_RESULT_KEY = "bookingResult"
        private const val TAGS_KEY = "tags"
        val TAG: String = PairSuccessDialog::class.java.simpleName
        fun newInstance(
            bookingResult: NgpBookingResult,
            vehicleTag: ParcelableMapFareTags,
            onDismissPairSuccess: (String) -> Unit
        ): PairSuccessDialog {
            val args = Bundle()
            // Both values are kept in the arguments as Parcelables; the callback is set directly
            // on the instance.
            args.putParcelable(BOOKING_RESULT_KEY, bookingResult)
            args.putParcelable(TAGS_KEY, vehicleTag)
            return PairSuccessDialog().apply {
                arguments = args
            }.apply {
                setOnDismissPairSuccess(onDismissPairSuccess)
            }
        }
    }
}
