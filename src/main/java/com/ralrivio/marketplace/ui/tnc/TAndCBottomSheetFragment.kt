/*
 * Shows a promo's terms and conditions in a bottom sheet dialog driven by navigation arguments.
 * onViewCreated first renders the terms document from args.promoCodeData as HTML. When a cart
 * promo argument is present, it overwrites that content with the cart promo's own terms and fills
 * in its title, code, description and validity. The apply button stores the cart promo in the
 * shared order-menu view model, pops the back stack past promo_destination and logs an event built
 * from location and order info. The binding is valid from onCreateView until onDestroy clears it.
 */
package com.ralrivio.marketplace.ui.tnc

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.marketplace.databinding.FragmentTAndCBottomSheetBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.ralrivio.marketplace.ui.home.bannerdetails.BannerDetailsViewModel
import com.ralrivio.marketplace.ui.home.order.OrderMenuViewModel
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace_data.model.PeriodType
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.R.style as AppStyles
import com.ralrivio.marketplace.analytics.CartPromoTncScreen
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.ui.home.showcase.detail.DescriptionFormatter
import com.ralrivio.core.marketplace.data.model.RichCDADocument
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import androidx.navigation.fragment.NavHostFragment
import com.ralrivio.marketplace.analytics.PromoTncScreen
import com.ralrivio.marketplace.R.id as ViewIds

class TAndCBottomSheetFragment : BaseBottomSheetFragment() {

    private var _binding: FragmentTAndCBottomSheetBinding? = null
    /**
     * The non-null accessor throws if used before onCreateView assigns _binding or after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!
    private val viewModel: BannerDetailsViewModel by viewModel()
    /**
     * Activity-scoped through Koin, so a promo selected here is seen by other screens that share
     * this view model.
     */
    internal val orderMenuViewModel: OrderMenuViewModel by sharedViewModel()
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val args: TAndCBottomSheetFragmentArgs by navArgs()

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setContentView(FragmentLayouts.fragment_t_and_c_bottom_sheet)
    }

    // Title and promo details are only shown when a cart promo is present
    private fun toggleViews(noCartPromo: Boolean) {
        binding.tvTitle.isVisible = noCartPromo.not()
        binding.llPromoDetailTnc.isVisible = noCartPromo.not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate means `theme`, read in onCreateDialog, already holds
        // BottomSheetDialogTheme.
        setStyle(STYLE_NORMAL, AppStyles.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTAndCBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing promoCodeData falls back to a new RichCDADocument, so the formatter always
        // receives a document.
        val html = DescriptionFormatter.format(requireContext(), args.promoCodeData?.termsAndConditionsDocument ?: RichCDADocument()).toString()
        binding.tvTncContent.setHtmlText(html)

        // The analytics screen is chosen only by whether a cartPromo argument exists.
        if (args.cartPromo != null) {
            trackScreen(CartPromoTncScreen.screen)
        } else {
            trackScreen(PromoTncScreen.screen)
        }

        // Full height is applied in the show listener, which receives the BottomSheetDialog to
        // pass to setupFullHeight.
        dialog?.setOnShowListener { dialogInterface ->
            setupFullHeight(dialogInterface as BottomSheetDialog)
        }

        val isSubPromotion = args.cartPromo != null
        // With a cart promo, isSubPromotion is true, so toggleViews(false) makes the title and
        // promo details visible.
        toggleViews(isSubPromotion.not())

        if (isSubPromotion) {
            args.cartPromo?.let { item ->
                with(binding) {
                    tvPromoTitle.text = item.name
                    // Plain tnc text replaces the HTML set from args.promoCodeData; the rich
                    // document, when present, replaces it again on the next lines.
                    tvTncContent.text = args.cartPromo?.tnc
                    if(args.cartPromo?.tncContentFulDocument != null)
                    {
                        binding.tvTncContent.setHtmlText(DescriptionFormatter.format(requireContext(), args.cartPromo?.tncContentFulDocument ?: RichCDADocument()).toString())
                    }
                    // A null description leaves the text view as laid out.
                    item.description?.let { tvPromoDescription.text = it }
                    tvCode.text = item.code
                    item.periodTo?.let {
                        tvValidTill.text =
                            DateFormatter.formatDate(it.toLong(), "dd MMM yyyy")
                    }
                    // The label and the date are visible only for LIMITED_PERIOD; for any other
                    // period type, a date set above stays hidden.
                    tvValidTillLabel.isVisible = item.periodType == PeriodType.LIMITED_PERIOD
                    tvValidTill.isVisible = item.periodType == PeriodType.LIMITED_PERIOD
                }
            }
        }
        with(binding) {
            // viewOnly hides the apply button, leaving only the close button.
            btnApplyPromo.isVisible = args.viewOnly.not()
            btnClose.setOnClickListener { dialog?.dismiss() }
            btnApplyPromo.setOnClickListener {
                args.cartPromo?.let {
                    // launch returns at once, so the navigation below does not wait for
                    // setSelectedPromo to finish.
                    lifecycleScope.launch {
                        orderMenuViewModel.setSelectedPromo(it)
                    }
                }
                // inclusive = true pops promo_destination itself along with everything above it,
                // including this sheet.
                NavHostFragment.findNavController(this@TAndCBottomSheetFragment)
                    .popBackStack(ViewIds.promo_destination, true)

                // The event is sent even without a cart promo; the order-info values may be null.
                trackEvent(ApplyPromoEvent(
                    marketplaceViewModel.latitude,
                    marketplaceViewModel.longitude,
                    viewModel.orderInfo?.merchantId,
                    viewModel.orderInfo?.merchantName,
                    "eunoia",
                    viewModel.orderInfo?.cuisineString,
                    EventSource.Promo.value))
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
