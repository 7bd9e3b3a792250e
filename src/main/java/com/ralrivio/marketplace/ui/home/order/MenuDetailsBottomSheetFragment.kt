/*
 * Shows one menu item in a bottom sheet where the user picks variants, options, a quantity and a
 * note, then adds the item to the cart or removes it from the cart. The working item comes from
 * the cart entry if one exists, else from the navigation argument; it is cloned and handed to the
 * view model, whose state flow then drives rebinding and the add button's look. Variant groups and
 * option groups share one concatenated list, and changes in either call back here to store the
 * selections and rebind the sheet. Counter changes and range limits arrive through the listener
 * methods, and each one pushes the item back to the view model.
 */
package com.ralrivio.marketplace.ui.home.order

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import coil.load
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.events.ctcflow.DeleteFromCartEvent
import com.ralrivio.marketplace.databinding.FragmentMenuDetailsBottomSheetBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheet
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheetV2
import com.ralrivio.marketplace.util.cloudinaryUrl
import com.ralrivio.marketplace.widget.CounterView
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.clone
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.ralrivio.marketplace.analytics.CartScreen
import com.ralrivio.marketplace.analytics.MarketplaceScreen
import com.ralrivio.core.extensions.roundOff as toPriceString

/**
 * Listens to the counter widget itself, so count changes and range limits land in the three
 * override methods at the end.
 */
class MenuDetailsBottomSheetFragment : BaseBottomSheetFragment(), CounterView.CounterListener {

    private val viewModel: OrderMenuViewModel by viewModel()
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val args by navArgs<MenuDetailsBottomSheetFragmentArgs>()
    /**
     * The adapter calls back into onOptionsChanged whenever the user changes a choice in an option
     * group.
     */
    private val menuOptionsAdapter: MenuOptionsGroupAdapter by lazy {
        MenuOptionsGroupAdapter(
            ::onOptionsChanged
        )
    }
    /**
     * The adapter calls back into onVariantsChanged whenever the user picks another variant.
     */
    private val variantGroupAdapter: MenuVariantsGroupAdapter by lazy {
        MenuVariantsGroupAdapter(
            ::onVariantsChanged
        )
    }
    /**
     * Built once, with the variant groups first and the option groups after.
     */
    private val menuVariantsAdapter: ConcatAdapter by lazy {
        ConcatAdapter(variantGroupAdapter, menuOptionsAdapter)
    }

    /**
     * Set in onCreateView, so nothing may touch it before the view exists.
     */
    private lateinit var binding: FragmentMenuDetailsBottomSheetBinding
    /**
     * The sheet's working item: selections, note and count are written onto it. It becomes null
     * after the view model reports MenuRemoved, and the add button then takes its remove branch.
     */
    private var menuItem: MarketPlaceMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setContentView(R.layout.fragment_menu_details_bottom_sheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMenuDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(MarketplaceScreen.MENU_DETAIL)
        val menuFromArgs = args.menuItem
        Timber.d("menu from details :: $menuFromArgs")
        // A cart entry with the same id and merchant wins over the argument, so reopening an item
        // already in the cart shows its saved count, options and note.
        val menuFetched = viewModel.getIfAlreadyAdded(menuFromArgs.id, menuFromArgs.merchantID)
        // The sheet edits the result of clone(), not the cart entry or the argument passed in.
        menuItem = (menuFetched ?: menuFromArgs).clone()
        Timber.i("menu from details after fetching :: $menuFromArgs")
        viewModel.setCurrentMenuItem(menuItem)
        // Height setup has to wait for the show event, when the bottom sheet dialog exists.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
        }
        initViews()
        observeState()
    }

    private fun observeState() {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return. collectLatest drops the handling of an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.menuStateFlow.collectLatest {
                    // Initial carries no item, so nothing is bound until the view model emits a
                    // real state.
                    if (it == MenuState.Initial) return@collectLatest
                    // Removal clears the working item but leaves the button enabled, so the next
                    // tap goes to the delete branch of the click listener.
                    if (it == MenuState.MenuRemoved) {
                        menuItem = null
                        onMenuReadyToCheckOut(isReady = true)
                        reflectToMenuRemoved()
                    } else if (it is MenuState.MenuUpdated) {
                        menuItem = it.menuItem
                        bindData(it.menuItem)
                        onMenuReadyToCheckOut(isReady = menuItem?.isReadyForCheckOut())
                    } else if (it == MenuState.MenuOnMaxLimit) {
                        onMenuReadyToCheckOut(isReady = menuItem?.isReadyForCheckOut())
                        reflectToMenuOnMax()
                        menuItem?.let { menu ->
                            bindData(menu)
                        }
                    }
                }
            }
        }
    }

    fun onMenuReadyToCheckOut(isReady: Boolean?) {
        // A null readiness, which means no working item, counts as not ready.
        binding.addToCartButton.isEnabled = isReady == true
    }

    private fun initViews() {
        binding.notesBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        binding.closeButton.setOnClickListener {
            dialog?.let {
                val bottomSheet = it as BottomSheetDialog
                bottomSheet.dismissWithAnimation = true
                dismiss()
            }
        }
        val noteBinding = binding.notesBinding
        val edtNotes = noteBinding.note
        edtNotes.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            requireActivity().window.setSoftInputMode(512)
        }
        edtNotes.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // if line count is more than 5, don't allow to type
                if (edtNotes.lineCount > 5) {
                    edtNotes.text?.delete(edtNotes.selectionEnd - 1, edtNotes.selectionStart)
                }
                menuItem?.specialRequest = edtNotes.text.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.addToCartButton.setOnClickListener {
            Timber.i("Cart Action :: ${menuItem?.orderCount} ")
            // There are three branches. At or above maxCount, a confirmation sheet must be
            // accepted before adding. A nonzero count adds directly. A null item or a count of
            // zero sends a delete event and removes the item from the cart.
            if (menuItem != null && menuItem?.orderCount!! >= menuItem?.maxCount!!) {
                CommonMessageBottomSheet(
                    title = getString(R.string.max_added_item),
                    message = getString(R.string.max_added_item_desc),
                    negativeButtonText = getString(R.string.item_cancel),
                    positiveButtonText = getString(R.string.max_added_item_confirm),
                    positiveAction = {
                        addToCart()
                    }
                ).show(
                    childFragmentManager,
                    CommonMessageBottomSheet::class.java.name
                )
            } else if (menuItem != null && menuItem?.orderCount != 0) {
                addToCart()
            } else {
                trackEvent(
                    DeleteFromCartEvent(
                        lat = marketplaceViewModel.latitude,
                        lng = marketplaceViewModel.longitude,
                        merchantID = viewModel.orderInfo?.merchantId,
                        merchantName = viewModel.orderInfo?.merchantName,
                        menuItemName = menuItem?.name
                    )
                )
                // Removal uses the navigation argument, because the working item may already be
                // null here, and the dialog closes only after removeFromCart returns.
                lifecycleScope.launch {
                    viewModel.removeFromCart(args.menuItem)
                    dialog?.dismiss()
                }
            }

        }

        binding.counterView.setCounterListener(this)
    }

    /**
     * Copies the option groups shown in the list onto the item before the same-merchant check, so
     * the cart gets the current choices. The add event after the branch is sent on every call,
     * even while the replace-cart prompt is still waiting for an answer.
     */
    private fun addToCart() {
        if (menuItem != null) {
            val menuDetails: MarketPlaceMenu = menuItem!!
            val list = menuOptionsAdapter.currentList
            menuDetails.setSelectedOptions(list)
            if (viewModel.checkIfFromSameMerchant(menuDetails)) {
                lifecycleScope.launch {
                    // The quantity comes from the counter widget, not from the item's orderCount.
                    val count = binding.counterView.currentCount
                    viewModel.addToCart(menuDetails, count)
                    dialog?.dismiss()
                }
            } else {
                // An item from a different merchant needs the user's consent to replace the cart.
                // The replace event and the add happen only on the positive action.
                CommonMessageBottomSheetV2(
                    getString(R.string.override_cart_title),
                    getString(R.string.override_cart_desc),
                    getString(R.string.x_cancel),
                    getString(R.string.change),
                    positiveAction = {
                        val event =
                            ReplaceCartEvent(
                                marketplaceViewModel.latitude,
                                marketplaceViewModel.longitude,
                                merchantId = viewModel.orderInfo?.merchantId,
                                merchantName = viewModel.orderInfo?.merchantName
                            )
                        trackEvent(event)
                        lifecycleScope.launch {
                            val count = binding.counterView.currentCount
                            viewModel.addToCart(menuDetails, count)
                            dialog?.dismiss()
                        }
                    }
                ).show(childFragmentManager, CommonMessageBottomSheetV2::class.java.name)
                trackScreen(CartScreen.REPLACE_CART_DIALOG)
            }
        }
        val merchantId = args.merchantID
        val location = args.restaurantName
        val itemName = menuItem?.name.orEmpty()
        val menuSelected = menuItem?.getSelectedOptions()
        // colSize reports the item's orderCount, or 0 when there is no working item.
        val colSize = menuItem?.orderCount ?: 0
        val merchantTags = viewModel.orderInfo?.cuisineString.orEmpty()

        val event = AddToCartEvent(
            merchantId = merchantId,
            location = location,
            atmosphere = "eunoia",
            merchantTags = merchantTags,
            itemName = itemName,
            menuSelected = menuSelected,
            colSize = colSize
        )
        trackEvent(event)
    }

    /**
     * Called for every state update and every option or variant change, so each step here must be
     * safe to repeat on an already bound view.
     */
    private fun bindData(menuItem: MarketPlaceMenu) {
        // The image loads only while the view has no drawable, so rebinds do not reload it or
        // replay the crossfade.
        if (binding.menuOrderImage.drawable == null) {
            binding.menuOrderImage.load(
                menuItem.imageUrl.cloudinaryUrl(binding.menuOrderImage.width, binding.menuOrderImage.height)
            ) {
                crossfade(true)
                placeholder(R.drawable.ic_menu_placeholder)
                error(R.drawable.ic_menu_placeholder)
            }
        }
        binding.menuTitleText.text = menuItem.name
        binding.restaurantNameText.text = args.restaurantName
        binding.descriptionText.text = menuItem.description
        // The range is set before the count so the counter accepts the stored value.
        binding.counterView.setRange(menuItem.minCount, menuItem.maxCount)
        binding.counterView.currentCount = menuItem.orderCount
        binding.notesBinding.note.setText(menuItem.specialRequest)
        // Setting the adapter again and then resetAdapter leave the concatenated list as variants
        // first and options second, whatever was removed on an earlier bind.
        binding.optionsList.adapter = menuVariantsAdapter
        resetAdapter()
        if (menuItem.options.isNotEmpty() && menuItem.variants.isEmpty()) {
            removeIfVariantsGroupAdapterAlreadyAdded()
        }
        // An item without variants shows only option groups.
        if (menuItem.variants.isEmpty()) {
            removeIfVariantsGroupAdapterAlreadyAdded()
        }
        // the main idea behind the code is to switch options according to the Variant Selected
        val selectedVariant = menuItem.variants.firstOrNull {
            it.isSelected
        }
        val variantsOptions = selectedVariant?.optionGroups
        // The item's own options come first. If it has none, the selected variant's option groups
        // are used, and otherwise the list is empty. For example, with no item options and a
        // selected variant holding two groups, the options adapter shows those two groups.
        val primaryOptions = menuItem.options.let {
            it.ifEmpty {
                variantsOptions?.ifEmpty {
                    emptyList()
                } ?: emptyList()
            }
        }

        menuOptionsAdapter.submitList(primaryOptions)
        variantGroupAdapter.submitList(menuItem.getVariantList())
        // This writes to the field, which may differ from the parameter. The selections read back
        // from the options adapter are stored on the working item, and the variant's options are
        // merged in when it has variants.
        this.menuItem?.apply {
            val list = menuOptionsAdapter.currentList
            setSelectedOptions(list)
            if (this.variants.isNotEmpty()) {
                mergeVariantsOptions()
            }
        }
        Timber.d("onOptionsPicked up at the after setting :: ${this.menuItem?.printSelectedOptions()}")
        // The total comes from the item's getTotalAmount, while the menu price shows only the base
        // price.
        binding.totalPriceText.text =
            getString(R.string.price_with_currency, menuItem.getTotalAmount().toPriceString())
        binding.menuPriceText.text =
            getString(R.string.price_with_currency, menuItem.basePrice.toPriceString())
        reflectToMenuNormalState()
    }

    /**
     * Every bind restores the add style, overriding the remove style until the view model reports
     * removal again.
     */
    private fun reflectToMenuNormalState() {
        binding.addToCartButton.apply {
            text = getString(R.string.add_to_cart)
            background = ContextCompat.getDrawable(requireContext(), R.drawable.add_to_cart_bg)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        onMenuReadyToCheckOut(isReady = menuItem?.isReadyForCheckOut())
    }

    private fun reflectToMenuOnMax() {
    }

    private fun reflectToMenuRemoved() {
        binding.addToCartButton.apply {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.delete_item_bg)
            text = getString(R.string.remove_from_cart)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            // Stays enabled even though the working item may be null, so the tap can reach the
            // delete branch.
            isEnabled = true
        }
    }

    /**
     * Stores the new selections before rebinding, so the total price and the readiness check see
     * them.
     */
    fun onOptionsChanged() {
        this@MenuDetailsBottomSheetFragment.menuItem?.apply {
            val list = menuOptionsAdapter.currentList
            setSelectedOptions(list)
            if (this.variants.isNotEmpty()) {
                mergeVariantsOptions()
            }
        }
        Timber.d("onOptionsChanged :: ${this@MenuDetailsBottomSheetFragment.menuItem?.printSelectedOptions()}")
        menuItem?.let {
            bindData(it)
        }
        onMenuReadyToCheckOut(isReady = menuItem?.isReadyForCheckOut())
    }

    /**
     * The variant adapter changes selection state directly, so a rebind is enough to swap in the
     * chosen variant's option groups.
     */
    fun onVariantsChanged() {
        menuItem?.let {
            bindData(it)
        }
        onMenuReadyToCheckOut(isReady = menuItem?.isReadyForCheckOut())
    }

    private fun prepareOptionsGroupAdapter() {
        // Adding only when absent keeps one instance of each adapter in the concatenated list.
        if (!menuVariantsAdapter.adapters.contains(menuOptionsAdapter)) {
            menuVariantsAdapter.addAdapter(menuOptionsAdapter)
        }
    }

    private fun prepareVariantOptionsAdapter() {
        if (!menuVariantsAdapter.adapters.contains(variantGroupAdapter)) {
            menuVariantsAdapter.addAdapter(variantGroupAdapter)
        }
    }

    private fun removeIfOptionsGroupAdapterAlready() {
        menuVariantsAdapter.removeAdapter(menuOptionsAdapter)
    }

    private fun removeIfVariantsGroupAdapterAlreadyAdded() {
        menuVariantsAdapter.removeAdapter(variantGroupAdapter)
    }

    /**
     * Removes both adapters and adds them back in a fixed order, so variants always sit above
     * options.
     */
    private fun resetAdapter() {
        removeIfOptionsGroupAdapterAlready()
        removeIfVariantsGroupAdapterAlreadyAdded()
        prepareVariantOptionsAdapter()
        prepareOptionsGroupAdapter()
    }

    override fun onHitMaxRange() {
        // The count is clamped to maxCount, or set to 0 when there is no working item, before the
        // item goes to the view model.
        menuItem?.orderCount = menuItem?.maxCount ?: 0
        viewModel.setCurrentMenuItem(menu = menuItem)
        reflectToMenuOnMax()
    }

    override fun onHitMinRange() {
        // Passing null leaves the view model with no current item, and the button switches to the
        // remove style right away.
        viewModel.setCurrentMenuItem(menu = null)
        reflectToMenuRemoved()
    }

    override fun onCounterChanged(count: Int) {
        val menuFromArgs = args.menuItem
        val menuAdded = viewModel.getIfAlreadyAdded(
            menuID = menuFromArgs.id,
            merchantID = menuFromArgs.merchantID
        )
        // The new count is written onto the sheet's own copy; only when the sheet holds none (the
        // item was removed) does menuItem become the cart entry, else the navigation argument.
        menuItem = menuItem ?: menuAdded ?: menuFromArgs
        // The count is set on the same object that is passed in, so the view model receives the
        // updated quantity.
        viewModel.setCurrentMenuItem(menu = menuItem.apply {
            this?.orderCount = count
        })
        reflectToMenuNormalState()
    }
}
