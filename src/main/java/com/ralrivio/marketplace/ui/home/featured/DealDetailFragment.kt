/*
 * Sets up the deal detail screen after its view is created: the toolbar gets a back icon and pops
 * the back stack, and the promo code button is labelled from a string resource with a fixed code.
 * Views come through a binding delegate and the view model from Koin, and nothing shown on screen
 * is read from the view model.
 */
package com.ralrivio.marketplace.ui.home.featured

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.marketplace.databinding.DealDetailFragmentBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.R.drawable as AppDrawables
import com.ralrivio.marketplace.R.string as AppStrings
import com.ralrivio.marketplace.R.layout as FragmentLayouts

class DealDetailFragment : BaseMPFragment(FragmentLayouts.deal_detail_fragment) {

    private val binding: DealDetailFragmentBinding by FragmentViewBindingDelegate(DealDetailFragmentBinding::class.java, this)
    private val viewModel: DealDetailViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(context, AppDrawables.ic_back)
                setNavigationOnClickListener {
                    findNavController().popBackStack()
                }
                // Tapping the toolbar body, not only its icon, also pops the back stack.
                setOnClickListener {
                    findNavController().popBackStack()
                }
            }

            promoCodeButton.apply {
                // The fixed code fills the format argument of promo_code_label.
                text = getString(AppStrings.promo_code_label, "OFFPEAK10")

                setOnClickListener {

                }
            }
        }
    }
}
