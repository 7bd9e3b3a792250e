/*
 * Shows the user's saved cabcharge payment methods in a list and lets them enter an edit mode,
 * delete an entry or set and unset the default, each through a SetDefaultPaymentMethodDialog. The
 * view model's viewState LiveData drives the screen: loading, the loaded list, errors, and the
 * success toasts for add and delete. Adapter callbacks open dialogs whose first action calls into
 * the view model and whose second action only redraws the adapter or does nothing. A delete first
 * goes through selectCabcharge, and its deleteResult picks which confirmation dialog to show.
 * paymentCount is written by the Loaded state and read after a delete, to decide whether to leave
 * the screen.
 */
package com.ralrivio.payment.ui.manage.cabcharge

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.payment.R
import com.ralrivio.payment.databinding.FragmentManageCabchargeBinding
import com.ralrivio.payment.ui.register.cabcharge.RegisterCabchargeFragment
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ft.sdk.FTAutoTrack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CabchargeAddedEvent
import unnamed.CabchargeDeletedEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.PaymentAdapter
import unnamed.Resource
import unnamed.Tracker
import unnamed.fromCabchargeDomain

/**
 * Lets the refresh helpers call notifyDataSetChanged without the lint warning.
 */
@SuppressLint("NotifyDataSetChanged")
class ManageCabchargeFragment : CoreFragment(R.layout.e) {

    ///Components
    private val binding by viewBinding(FragmentManageCabchargeBinding::bind)

    /**
     * The three member references are the adapter's delete, set-default and unset-default
     * callbacks, in that order.
     */
    private val paymentAdapter = PaymentAdapter(::onDeletePaymentMethod,::onSetDefaultPaymentMethod,::onUnSetDefaultPaymentMethod)

    private val viewModel: ManageCabchargeViewModel by viewModel()
    private val prefs: Prefs by inject()
    private val tracker: Tracker by inject()
    private var setDefaultDialog: SetDefaultPaymentMethodDialog? = null
    private var deleteDialog: SetDefaultPaymentMethodDialog? = null
    /**
     * Size of the last non-empty loaded list; an empty Loaded state leaves the previous count in
     * place.
     */
    private var paymentCount = 0
    /**
     * Kept for the life of the fragment instance, so it survives the repeated registrations made
     * on each resume.
     */
    private var exitWarningShown = false

    ///Override Function
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than in onViewCreated, so it runs once per fragment instance
        // and not once per view.
        viewModel.observeCabchargeList()
    }

    override fun onDestroy() {
        // Leaves edit mode when the fragment goes away, so a new instance starts in the normal
        // state.
        viewModel.setDataToNormalState()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The dialogs are dropped with the view; onUnSetDefaultPaymentMethod builds a new
        // deleteDialog on the next view.
        setDefaultDialog = null
        deleteDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        changeStatusBarColor(R.color.d)

        super.onResume()

        // The first callback only notifies the tracker, a later one leaves the screen
        viewModel.registerIfNoCabcharge(
            action = {
                if (!exitWarningShown) {
                    tracker.trackClick()
                    exitWarningShown = true
                } else {
                    goBack()
                }
            }
        )
        // Each of the two preference flags that is true triggers its own unsetDefaultCabcharge
        // call, so with both set it runs twice.
        if (prefs.nETSDefault) {
            viewModel.unsetDefaultCabcharge()
        }
        if (prefs.payLahDefault) {
            viewModel.unsetDefaultCabcharge()
        }

    }

    override fun onStart() {
        super.onStart()
        // Observe the result returned by the register screen. The observer is added once per view:
        // it outlives a stop and start, and goes with the view.
        getNavigationResult<Boolean>(RegisterCabchargeFragment::class.java.name)?.takeUnless { it.hasObservers() }?.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                // Writing the view model's state directly sends the screen through the
                // CabchargeAdded branch below, which tracks the event and shows the toast.
                viewModel.viewState.value = ManageCabchargeViewState.CabchargeAdded
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            tracker.trackClick()
        }
        setupRecyclerView()
        viewModel.viewState.observe(viewLifecycleOwner){ state ->

            showLoading(state == ManageCabchargeViewState.Loading)

            when (state) {
                is ManageCabchargeViewState.Loaded -> {
                    // The count is not updated when the list is empty.
                    if (state.cabchargeList.isNotEmpty()){
                        paymentCount = state.cabchargeList.size
                    }
                    paymentAdapter.submitList(state.cabchargeList)
                }
                is ManageCabchargeViewState.Error -> {
                    val msg = state.throwable
                    // Network failures show as a toast, and any other error goes through
                    // showError.
                    if(msg is NetworkException)
                        showToast(msg.message)
                    else
                        showError(msg.message)
                }
                is ManageCabchargeViewState.CabchargeAdded -> {
                    onAddCabchargeSuccess()
                }
                is ManageCabchargeViewState.CabchargeDeleted -> {
                    onDeleteCabchargeSuccess()
                }
                else ->{

                }
            }

        }
        binding.emptyText.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // The label text doubles as the mode flag: while it reads D the list is in normal
            // mode, so a tap switches to edit mode and relabels the button G.
            if (binding.emptyText.text == getString(R.string.D)){
                binding.emptyText.text = getString(R.string.G)
                viewModel.setDataToEditState()
            } else {
                binding.emptyText.text = getString(R.string.D)
                viewModel.setDataToNormalState()
            }

        }
        binding.backButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            popBackStack()
        }

        viewModel.deleteResult.observe(viewLifecycleOwner){ result ->
            when(val resource = result!!){

                is Resource.Success -> {
                    // The success data is the entity chosen through selectCabcharge; its default
                    // flag decides which dialog opens.
                    showSetDefaultDialog(resource.data)
                }
                is Resource.Error -> {
                    showError(getString(R.string.c))
                }
            }
        }
        // Loading starts only after the viewState and deleteResult observers are registered.
        viewModel.loadCabcharges()

    }

    private fun showLoading(show: Boolean) {
        // For example, show = true makes the container INVISIBLE, so it keeps its layout space,
        // and the progress bar VISIBLE; show = false gives VISIBLE and GONE.
        binding.container.visibility = View.INVISIBLE.takeIf { show } ?: View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE.takeIf { show } ?: View.GONE
    }

    ///Actions
    private fun onDeletePaymentMethod(domain: PaymentDomain){
        // Payment types other than cabcharge are ignored; the chosen entry comes back through
        // deleteResult.
        if(domain is CabchargeDomain){
            viewModel.selectCabcharge(fromCabchargeDomain(domain))
        }
    }

    private fun showSetDefaultDialog(cabchargeEntity: CabchargeEntity) {
        // Both branches delete on confirm. The default entry gets its own texts and the accent
        // colour, and cancelling it redraws the list, while cancelling the other branch does
        // nothing.
        if (cabchargeEntity.deefault) {
            setDefaultDialog = SetDefaultPaymentMethodDialog(
                getString(R.string.E),
                getString(R.string.i),
                getString(R.string.h),
                getColor = ColorPalette.accent,
                getString(R.string.J0),
                getString(R.string.m0),
                getString(R.string.l0),
                action1 = { confirmPaymentSelection(cabchargeEntity) },
                action2 = { refreshPaymentList() },
            )
        } else {
            setDefaultDialog = SetDefaultPaymentMethodDialog(
                getString(R.string.F),
                getString(R.string.m),
                getString(R.string.h),
                okButtonTxt = getString(R.string.R0),
                cancelButtonTxt = getString(R.string.m0),
                getDefaultText = getString(R.string.l0),
                action1 = { confirmSetDefaultAction(cabchargeEntity) },
                action2 = { doNothing() },
            )
        }
        setDefaultDialog?.show(childFragmentManager, null)
    }

    private fun onSetDefaultPaymentMethod(paymentDomain: PaymentDomain) {
        setDefaultDialog = SetDefaultPaymentMethodDialog(
            getString(R.string.L),
            getString(R.string.m),
            getString(R.string.h),
            action1 = { setDefaultPayment(paymentDomain) },
            action2 = { refreshPaymentAdapter() },
        )

        setDefaultDialog?.show(childFragmentManager, null)
    }

    private fun onUnSetDefaultPaymentMethod() {
        // Built once per view and then reused on each later tap.
        if (deleteDialog == null) {
            deleteDialog = SetDefaultPaymentMethodDialog(
                getString(R.string.M),
                getString(R.string.i),
                getString(R.string.h),
                action1 = { confirmDeletePayment() },
                action2 = { refreshAfterDelete() },
            )
        }
        deleteDialog?.show(childFragmentManager, null)
    }

    private fun confirmPaymentSelection(cabchargeEntity: CabchargeEntity) {
        viewModel.deleteCabcharge(cabchargeEntity.toDomain())
    }

    private fun refreshPaymentList() {
        paymentAdapter.notifyDataSetChanged()
    }

    private fun confirmSetDefaultAction(cabchargeEntity: CabchargeEntity) {
        viewModel.deleteCabcharge(cabchargeEntity.toDomain())
    }

    private fun doNothing() {
        // Do nothing
    }

    private fun setDefaultPayment(paymentDomain: PaymentDomain) {
        // The cast assumes the adapter passes only CabchargeDomain items here; any other type
        // throws ClassCastException.
        viewModel.setDefaultCabCharge(paymentDomain as CabchargeDomain)
    }

    private fun refreshPaymentAdapter() {
        paymentAdapter.notifyDataSetChanged()
    }

    private fun confirmDeletePayment() {
        // Confirming the dialog opened by onUnSetDefaultPaymentMethod clears the default
        // cabcharge.
        viewModel.unsetDefaultCabcharge()
    }

    private fun refreshAfterDelete() {
        paymentAdapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = paymentAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun onAddCabchargeSuccess() {
        trackEvent(CabchargeAddedEvent)
        showToast(getString(R.string.b0))
    }

    private fun onDeleteCabchargeSuccess() {
        trackEvent(CabchargeDeletedEvent)
        showToast(getString(R.string.a0))
        // For example, if the last loaded list held one card and it is deleted, the screen closes;
        // with three cards it stays open.
        if(paymentCount == 1){
            // Go back
            goBack()
        }
    }

}
