/*
 * Shows a post-trip summary dialog with the driver, vehicle, fare, payment details, trip time and
 * a route map, then passes the user's choice back to the target fragment. onViewCreated places a
 * SupportMapFragment in flMap and registers for its map. Only when onMapReady fires are the
 * arguments read and the views filled, and the markers are drawn about a second after that. Each
 * button and the rating bar cast targetFragment to BookingCompleteFeedbackListener, call one
 * method on it if the cast succeeds, and then dismiss the dialog.
 */
package com.ralrivio.taxi_ui.activebooking

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.formatUTCDate
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.utils.MapUtils
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.EReceiptEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogBookingCompleteFeedbackBinding
import com.ft.sdk.FTAutoTrack
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import org.koin.android.ext.android.inject
import unnamed.Logger

class BookingCompleteFeedbackDialog : BaseDialogFragment(), OnMapReadyCallback {
    private val binding by viewBinding(DialogBookingCompleteFeedbackBinding::bind)

    /**
     * Set in onMapReady and read by the delayed showMapMarkers. While it is null, no markers are
     * drawn.
     */
    private var googleMap: GoogleMap? = null

    private val authPrefs: AuthPrefs by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_booking_complete_feedback, container, false)
    }

    /**
     * Filling the dialog starts here. The bundle must carry bookingDetails, eReceipt and profile
     * as Parcelables. If any of them is missing, the dialog logs and dismisses itself. If
     * arguments is null, the let block is skipped, so the views stay empty and the dialog stays
     * open. showEmailVerificationSuccess reads as false when absent.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.uiSettings?.d(false)
        arguments?.let { bundle ->
            val bookingDetails: BookingDetailsEntity? = bundle.getParcelable("bookingDetails")
            val eReceipt: EReceiptEntity? = bundle.getParcelable("eReceipt")
            val profile: NgpUserProfile? = bundle.getParcelable("profile")
            val showEmailVerificationSuccess = bundle.getBoolean("showEmailVerificationSuccess")
            if (bookingDetails != null && eReceipt != null && profile != null) {
                populateDetails(bookingDetails, eReceipt, profile, showEmailVerificationSuccess)
            } else {
                Logger.d("Developer error: Forgot to pass in arguments")
                dismiss()
            }
        }
    }

    /**
     * The map fragment is added through childFragmentManager so it lives inside this dialog's
     * view. getMapAsync later calls onMapReady, and that call is what triggers populateDetails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.flMap, mapFragment).commit()
        mapFragment.getMapAsync(this)
        childFragmentManager.beginTransaction().show(mapFragment).commit()
    }

    /**
     * Fills the views and wires all handlers. The fare gets a dollar prefix, so amountPaid 12.5
     * shows as $12.5.
     */
    @SuppressLint("SetTextI18n")
    private fun populateDetails(
        bookingDetails: BookingDetailsEntity,
        eReceipt: EReceiptEntity,
        profile: NgpUserProfile,
        showEmailVerificationSuccess: Boolean
    ) {
        binding.tvDriverName.text = bookingDetails.driverName
        binding.tvVehicleNumber.text = bookingDetails.vehicleNumber
        binding.tvAmountPaid.text = "\$${eReceipt.amountPaid}"
        // Street jobs hide the booked-job block and show bookingDateTime. Every other job type
        // shows the block and confirmationDateTime. Both use the same pattern through
        // formatUTCDate.
        if (bookingDetails.jobType == "STREET") {
            binding.layoutBookedJobInfo.visibility = View.GONE
            binding.tvTripDateTime.text =
                formatUTCDate("dd MMM yyyy, HH:mm", bookingDetails.bookingDateTime)
        } else {
            binding.layoutBookedJobInfo.visibility = View.VISIBLE
            binding.tvTripDateTime.text =
                formatUTCDate("dd MMM yyyy, HH:mm", bookingDetails.confirmationDateTime)
        }
        // The payment type goes on the first line and the card number's lastFour on the second.
        // With no card number, a paymentType of CASH gives CASH followed by an empty second line.
        binding.tvPaymentDetails.text = "${eReceipt.paymentType}\n${
            if (eReceipt.cardNumber.isNullOrEmpty()) "" else eReceipt.cardNumber?.lastFour()
        }"
        binding.btnViewMoreDetails.setOnClickListener { view ->
            onViewMoreDetailsClicked(bookingDetails, view)
        }
        // The destination action is only offered for booked jobs that have a destination
        if (!bookingDetails.destinationReferenceId.isNullOrBlank() && bookingDetails.jobType != "STREET") {
            binding.btnEntityAction.visibility = View.VISIBLE
            binding.btnEntityAction.setOnClickListener { view ->
                onEntityActionClicked(bookingDetails, view)
            }
        } else {
            binding.btnEntityAction.visibility = View.GONE
        }
        // Exactly one of close and verify-email is shown. Verify shows only when the email was
        // neither just verified nor marked verified in the profile. For example,
        // showEmailVerificationSuccess false with emailVerified true shows close.
        if (!(showEmailVerificationSuccess || profile.emailVerified)) {
            binding.btnAddVerifyEmail.setOnClickListener { view ->
                onAddVerifyEmailClicked(view)
            }
            binding.btnClose.isVisible = false
            binding.btnAddVerifyEmail.isVisible = true
        } else {
            binding.btnClose.setOnClickListener { view ->
                onCloseClicked(view)
            }
            binding.btnAddVerifyEmail.isVisible = false
            binding.btnClose.isVisible = true
        }
        // Any rating change is forwarded at once and also dismisses the dialog, so the first
        // change on the bar is the one reported.
        binding.rb5StarRating.setOnRatingChangeListener { _, rating ->
            onRatingChanged(rating)
        }
        // Markers are drawn 1000 ms later on the main thread. The posted runnable can run after
        // the dialog is gone, which is why showMapMarkers checks context and googleMap itself.
        Handler(Looper.getMainLooper()).postDelayed({ showMapMarkers(bookingDetails) }, 1000L)
    }

    /**
     * Each click handler below follows the same order: record the click with FTAutoTrack, notify
     * the listener if targetFragment implements it, then dismiss. Without a listener the dialog
     * still closes and nothing is reported.
     */
    private fun onViewMoreDetailsClicked(bookingDetails: BookingDetailsEntity, view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val listener = targetFragment as? BookingCompleteFeedbackListener
        // Only the booking's referenceId is passed on, not the whole entity as in
        // onEntityActionClicked.
        listener?.onViewMoreDetails(bookingDetails.referenceId)
        dismiss()
    }

    private fun onEntityActionClicked(bookingDetails: BookingDetailsEntity, view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val listener = targetFragment as? BookingCompleteFeedbackListener
        listener?.onEntityAction(bookingDetails)
        dismiss()
    }

    private fun onAddVerifyEmailClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val listener = targetFragment as? BookingCompleteFeedbackListener
        listener?.onVerifyEmailRequested()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val listener = targetFragment as? BookingCompleteFeedbackListener
        listener?.onCloseRequested()
        dismiss()
    }

    /**
     * Unlike the button handlers, this does not record anything with FTAutoTrack.
     */
    private fun onRatingChanged(rating: Float) {
        val listener = targetFragment as? BookingCompleteFeedbackListener
        listener?.onRatingSubmitted(rating)
        dismiss()
    }

    /**
     * Builds the pickup address from the booking's own fields and the first and second
     * destinations through AddressMapper. Each is converted with toNgp and handed to
     * MapUtils.populateMapMarkers, and either destination may be null. Any exception is printed
     * and swallowed, so a failed marker setup leaves the dialog open.
     */
    private fun showMapMarkers(bookingDetailsEntity: BookingDetailsEntity) {
        try {
            val context = context
            context?.let { ctx ->
                val firstDestinationAddressEntity =
                    AddressMapper.mapFirstDestinationAddressDomain(bookingDetailsEntity)
                val secondDestinationAddressEntity =
                    AddressMapper.mapSecondDestinationAddressDomain(bookingDetailsEntity)
                googleMap?.let {
                    // Missing pickup coordinates fall back to the string 0.0, so a booking without
                    // them places its pickup at 0.0, 0.0.
                    MapUtils.populateMapMarkers(
                        ctx,
                        it,
                        AddressDomain(
                            bookingDetailsEntity.pickupAddress.orEmpty(),
                            bookingDetailsEntity.pickupReferenceId.orEmpty(),
                            bookingDetailsEntity.pickupLat ?: "0.0",
                            bookingDetailsEntity.pickupLong ?: "0.0",
                            "",
                            "",
                            bookingDetailsEntity.pickupPoint,
                            ""
                        ).toNgp(),
                        firstDestinationAddressEntity?.toNgp(),
                        secondDestinationAddressEntity?.toNgp(),
                        3,
                        true
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The target fragment implements these callbacks to receive the dialog's outcome. Each call
     * from this dialog is followed by dismiss.
     */
    interface BookingCompleteFeedbackListener {
        fun onVerifyEmailRequested()
        fun onEntityAction(bookingDetailsEntity: BookingDetailsEntity)
        fun onViewMoreDetails(bookingRefId: String)
        fun onRatingSubmitted(rating: Float)
        fun onCloseRequested()
    }

    companion object
}
