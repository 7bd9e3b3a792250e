/*
 * Shows an opt-in step of taxi booking. It reads a booking request, a fare, a vehicle list and an
 * optional booking detail from its arguments, then asks OptInViewModel to load the booking. Two
 * LiveData streams drive the view: the insurance outcome shows or hides the paid-insurance panel
 * and sets the child-on-board view's top margin to match, and the banner stream toggles the
 * child-on-board view. Results and progress are broadcast on EventBus. The proceed button posts a
 * ProceedEvent and then navigates to the insurance summary with the stored arguments.
 */
package com.ralrivio.taxi_ui.booking.search.optin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.navigation.keys.InsuranceSummaryKey
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.FragmentOptInBinding
import com.ft.sdk.FTAutoTrack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppComponent
import unnamed.EventBus
import unnamed.EventPayload
import unnamed.Logger
import unnamed.OptInViewModel
import unnamed.ProceedEvent
import unnamed.ProgressEvent

class OptInFragment : CoreFragment(R.layout.fragment_opt_in) {

    private val binding by viewBinding(FragmentOptInBinding::bind)
    private val viewModel by viewModel<OptInViewModel>()
    private val navigationHolder by inject<AppComponent>()
    private val navigator by lazy { navigationHolder.navigator() }
    private var bookingRequest: BookingRequest? = null
    private var fareAmount: String? = null

    private var vehicleTypeAndFares: List<VehicleTypeAndFare>? = null
    /**
     * Stays null only if the fragment has no arguments; in that case the banner check below
     * compares null with false and keeps the child view hidden.
     */
    private var childLayoutVisible: Boolean? = null
    /**
     * Set only by newInstanceWithDetail with a non-null detail; otherwise it stays null and is
     * passed as null to loadBooking.
     */
    private var bookingDetail: BookingDetailsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            bookingRequest = getParcelable(BOOKING_REQUEST)
            fareAmount = getString(FARE_AMT)
            vehicleTypeAndFares = getParcelableArrayList(VEHICLE_TYPE_FARE_LIST)
            childLayoutVisible = getBoolean(CHILD_VISIBLE)
            bookingDetail = getParcelable(BOOKING_DETAIL)
        }
    }

    /**
     * Inflates the same layout id that is also given to the CoreFragment constructor.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_opt_in, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.paidInsurance.btnProceed.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            onProceedClick()
        }
        viewModel.insuranceOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    // The cast expects Success data to be an InsuranceEntity; any other type
                    // throws ClassCastException here.
                    val resData = outcome.data as InsuranceEntity
                    binding.apply {
                        EventBus.instance().post(EventPayload(resData))
                        // The panel shows only when userEligiblity is "1" and insuranceEnabled is
                        // not "1", ignoring case; for example, eligibility "1" with enabled "0"
                        // shows it, while enabled "1" or eligibility "0" hides it.
                        if (resData.userEligiblity.equals("1", ignoreCase = true)) {
                            if (!resData.insuranceEnabled.equals("1", ignoreCase = true)) {
                                paidInsurance.clPaidInsurance.visibility = View.VISIBLE
                            } else {
                                paidInsurance.clPaidInsurance.visibility = View.GONE
                            }
                        } else {
                            paidInsurance.clPaidInsurance.visibility = View.GONE
                        }

                        vChildOnBoard.layoutParams =
                            (vChildOnBoard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                // Reads the visibility that was just set above, so the margin must
                                // be computed after the panel's visibility is decided.
                                topMargin = if (paidInsurance.clPaidInsurance.isVisible) {
                                    this@OptInFragment.resources.getDimensionPixelSize(R.dimen.opt_in_top_margin_with_insurance)

                                } else {
                                    this@OptInFragment.resources.getDimensionPixelSize(R.dimen.opt_in_top_margin)
                                }
                            }
                    }
                }
                is Outcome.Failure -> {
                    val error = errorHelper.parseError(outcome.e)
                    showErrorWithTitle(
                        error.first,
                        error.second
                    )
                    Logger.e(outcome.e)
                }
                is Outcome.NetworkFailure -> {
                    val error = errorHelper.parseError(outcome.e)
                    showErrorWithTitle(
                        error.first,
                        error.second
                    )
                }
                else -> {}
            }
            // Runs for every emission, so any non-Progress outcome, including the null posted
            // below, sends ProgressEvent(false) and clears the progress state.
            EventBus.instance().post(ProgressEvent(outcome is Outcome.Progress))
            // Consume the outcome so it is not handled again
            outcome?.let { viewModel.insuranceOutcome.postValue(null) }
        }

        viewModel.comfortRIDEBanner.observe(viewLifecycleOwner) {
            // The child view shows only when the banner value is true and the caller passed
            // childLayoutVisible as false.
            binding.vChildOnBoard.visibility = if (it && childLayoutVisible == false) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Without a booking request nothing is loaded, so neither observer receives a value from
        // this call.
        bookingRequest?.let { viewModel.loadBooking(it, bookingDetail) }
    }

    private fun onProceedClick() {
        EventBus.instance().post(ProceedEvent())
        // Missing refId or fare become empty strings, and the last three summary arguments are
        // always null here.
        navigator.navigate(
            InsuranceSummaryKey(bookingRequest?.refId ?: "",
            fareAmount?: "",bookingRequest,vehicleTypeAndFares,
            null, null, null
            )
        )
    }

    companion object {

        private const val BOOKING_REQUEST = "bookingRequest"
        private const val FARE_AMT = "fareAmt"
        private const val VEHICLE_TYPE_FARE_LIST = "vehicleTypeAndFareList"
        private const val CHILD_VISIBLE = "childLayoutVisibility"
        private const val BOOKING_DETAIL = "bookingDetail"

        /**
         * Builds the fragment without a booking detail, so bookingDetail stays null in onCreate.
         */
        fun newInstance(
            bookingRequest: BookingRequest,
            vehicleTypeAndFareList: List<VehicleTypeAndFare>,
            fareAmt: String,
            childLayoutVisible: Boolean
        ) = OptInFragment().apply {
            arguments = Bundle().apply {
                // Copies the list into an ArrayList, because putParcelableArrayList accepts only
                // an ArrayList.
                putParcelableArrayList(VEHICLE_TYPE_FARE_LIST, ArrayList(vehicleTypeAndFareList))
                putParcelable(BOOKING_REQUEST, bookingRequest)
                putString(FARE_AMT, fareAmt)
                putBoolean(CHILD_VISIBLE, childLayoutVisible)
            }
        }

        fun newInstanceWithDetail(
            bookingRequest: BookingRequest,
            vehicleTypeAndFareList: List<VehicleTypeAndFare>,
            fareAmt: String,
            childLayoutVisible: Boolean,
            bookingDetail: BookingDetailsEntity?,
        ) = OptInFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(VEHICLE_TYPE_FARE_LIST, ArrayList(vehicleTypeAndFareList))
                putParcelable(BOOKING_REQUEST, bookingRequest)
                putString(FARE_AMT, fareAmt)
                putBoolean(CHILD_VISIBLE, childLayoutVisible)
                // The key is written only for a non-null detail, so a null argument leaves
                // bookingDetail null after onCreate.
                bookingDetail?.let { putParcelable(BOOKING_DETAIL, bookingDetail) }
            }
        }
    }
}
