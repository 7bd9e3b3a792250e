/*
 * Shows a cab rewards screen that switches between a member panel and a sign-up panel according to
 * the view model's view states. A Success state stores the rewards link, prepares the transaction
 * list and asks for the rewards data. Transactions states carry a CabRewardsTransactionEntity that
 * bindCabRewards turns into the points label, an optional expiring-points line, the book-a-ride
 * button position and the transaction rows. The separate rewards LiveData only keeps
 * redeemableAmount, which bindCabRewards reads when deciding the button layout, so its value
 * depends on which update arrived first.
 */
package com.ralrivio.taxi_ui.cabrewards

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.events.CloseFragmentEvent
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.convertFormattedStringToDouble
import com.ralrivio.core.extensions.convertFormattedStringToInt
import com.ralrivio.taxi_data.events.CabRewardsLinkSelectedEvent
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.local.entities.Transaction
import com.ralrivio.taxi_data.local.entities.TransactionStore
import com.ralrivio.taxi_data.local.entities.TransactionSubType
import com.ralrivio.taxi_data.local.entities.TransactionType
import com.ralrivio.taxi_ui.databinding.FragmentCabRewardsBinding
import com.yqritc.recyclerviewflexibledivider.a
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.util.Locale
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.BookingEvent
import unnamed.CustomTabLauncher
import com.ralrivio.taxi_ui.R.dimen as DimenRes
import org.greenrobot.eventbus.EventBus
import com.ralrivio.taxi_ui.R.id as IdResources
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.Logger
import org.greenrobot.eventbus.Subscribe
import unnamed.TransactionAdapter
import unnamed.customTabColorScheme

class CabRewardsFragment : CoreFragment(LayoutIds.CAB_REWARDS){
    private val binding by viewBinding(FragmentCabRewardsBinding::bind)
    private val viewModel: CabRewardsViewModel by viewModel()

    private lateinit var transactionAdapter: TransactionAdapter

    /**
     * Parsed as a US-formatted number from the rewards LiveData; stays null until a value parses,
     * and a failed parse keeps the previous value.
     */
    private var redeemableAmount: Double? = null
    /**
     * Set only by the Success state; it is shown in both link labels, passed to each
     * TransactionAdapter and opened by openLink.
     */
    private var linkUrl = ""

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(AppColorIds.STATUS_BAR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            goBack()
        }
        binding.notEnoughPointsDescriptionText.setOnClickListener {
            goBack()
        }
        binding.btnBookARide.setOnClickListener {
            EventBus.getDefault().post(BookingEvent.BookARideClickEvent)
            goBack()
        }

        binding.linkText.setOnClickListener {
            openLink()
        }

        // Binds the member and non-member link labels to the same openLink call.
        listOf(
            binding.linkText,
            binding.linkNonCabRewardsText
        ).forEach { item ->
            item.setOnClickListener {
                openLink()
            }
        }

        binding.signUpCabRewardsButton.setOnClickListener {
            viewModel.signUpCabRewards()
        }

        // The loading flag and the Idle state both go through showLoading, so either one can hide
        // the refresh spinner and the progress overlay.
        viewModel.isLoading.observe(viewLifecycleOwner){
            showLoading(it)
        }
        viewModel.viewState.observe(viewLifecycleOwner){
            when(it){
                CabRewardsViewState.Idle -> {
                    showLoading(false)
                }
                CabRewardsViewState.Member -> {
                    Logger.debug("Cab rewards member")
                    binding.clNonCabRewards.visibility = View.GONE
                    binding.clCabRewards.visibility = View.VISIBLE
                    // Only the member branch starts the transaction calls; a non-member sees only
                    // the sign-up panel.
                    viewModel.observeTransactions()
                    viewModel.fetchTransactions()
                }
                CabRewardsViewState.NotMember -> {
                    Logger.debug("Not a cab rewards member")
                    binding.clCabRewards.visibility = View.GONE
                    binding.clNonCabRewards.visibility = View.VISIBLE
                }
                is CabRewardsViewState.Error -> {
                    Logger.error(it.value)
                    // errorHelper splits the error into a title and a description for the dialog.
                    val (title, description) = errorHelper.parseError(it.value)
                    showErrorWithTitle(title, description)
                }
                is CabRewardsViewState.Success -> {
                    linkUrl = it.value
                    binding.linkText.text = linkUrl
                    binding.linkNonCabRewardsText.text = linkUrl
                    // Runs before fetchCabRewards so that the adapter and list setup use the link
                    // URL that was just stored.
                    setupTransactions()
                    viewModel.fetchCabRewards()
                }
                is CabRewardsViewState.Transactions -> {
                    bindCabRewards(it.value)
                }
                CabRewardsViewState.RegisterSuccess -> {
                    Logger.debug("RegisterCabRewardsSuccess")
                    showToast(getString(AppStringIds.CAB_REWARDS_REGISTER_SUCCESS))
                    // After registration the rewards are fetched again, so the screen can switch
                    // to the member panel without being reopened.
                    viewModel.fetchCabRewards()
                }
            }
        }

        viewModel.getCabRewardsLiveData().observe(viewLifecycleOwner) {
            try {
                // A null entity or a null amount leaves the stored value unchanged.
                if (it?.redeemableAmount != null) {
                    redeemableAmount = (it.redeemableAmount ?: "").convertFormattedStringToDouble(Locale.US)
                }
            } catch (ex: ParseException) {
                Logger.error(ex)
            }
        }
    }

    /**
     * Lays out the member panel from one entity and may be called once for each Transactions
     * state.
     */
    private fun bindCabRewards(entity: CabRewardsTransactionEntity) {
        binding.cabPointsText.text = entity.cabPoints
        // Stays 0 when cabPoints is null or does not parse, which makes the range check below
        // false.
        var cabPoints = 0
        try {
            cabPoints = entity.cabPoints?.convertFormattedStringToInt(Locale.US) ?: 0
        } catch (ex: ParseException) {
            Logger.error(ex)
        }
        // The hint is keyed on the raw string, so "0" shows it but a formatted zero such as "0.0"
        // does not.
        if (entity.cabPoints == null || entity.cabPoints == "0") {
            binding.notEnoughPointsDescriptionText.visibility = View.VISIBLE
        } else {
            binding.notEnoughPointsDescriptionText.visibility = View.GONE
        }

        val expiringText = buildExpiringText(entity.expiringCabPoints, entity.expiringOn)
        // For example, with redeemableAmount 500 and cabPoints "300", 0 < 300 < 500 gives false;
        // with "800" it gives true; with redeemableAmount still null it is always false.
        val canBookARide = entity.cabPoints != null && entity.cabPoints != "0" && redeemableAmount != null && !(cabPoints > 0 && cabPoints < redeemableAmount!!)
        if (!canBookARide) {
            binding.tvEnoughPointsDescription.visibility = View.GONE

            // Each branch drops the BELOW rule before adding ALIGN_TOP, so the button ends up with
            // only one vertical anchor.
            val bookARideParams = binding.btnBookARide.layoutParams as RelativeLayout.LayoutParams
            // Align top to cabPointsText
            bookARideParams.removeRule(RelativeLayout.BELOW)
            bookARideParams.addRule(RelativeLayout.ALIGN_TOP, IdResources.CAB_POINTS_TEXT)
            binding.btnBookARide.layoutParams = bookARideParams
        } else {
            // The formatted text receives redeemableAmount, which is non-null whenever this branch
            // runs.
            binding.tvEnoughPointsDescription.text =
                getString(AppStringIds.NOT_ENOUGH_POINTS_DESCRIPTION, redeemableAmount)
            binding.tvEnoughPointsDescription.visibility = View.VISIBLE
            binding.notEnoughPointsDescriptionText.visibility = View.GONE

            val bookARideParams = binding.btnBookARide.layoutParams as RelativeLayout.LayoutParams
            // Align top to the enough points description
            bookARideParams.removeRule(RelativeLayout.BELOW)
            bookARideParams.addRule(RelativeLayout.ALIGN_TOP, IdResources.ENOUGH_POINTS_DESCRIPTION)
            binding.btnBookARide.layoutParams = bookARideParams
        }
        binding.tvExpiringPoints.text = expiringText
        binding.tvExpiringPoints.visibility = if (expiringText.isNotEmpty()) View.VISIBLE else View.GONE
        // The expiring line pushes the description below it, and when the description is hidden it
        // also pulls the button below that line in place of the ALIGN_TOP rule.
        if(expiringText.isNotEmpty()) {
            binding.tvEnoughPointsDescription.apply {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, IdResources.EXPIRING_POINTS_TEXT)
                layoutParams = params
            }
            if(!canBookARide){
                binding.btnBookARide.apply {
                    val params = layoutParams as RelativeLayout.LayoutParams
                    params.removeRule(RelativeLayout.ALIGN_TOP)
                    params.addRule(RelativeLayout.BELOW, IdResources.EXPIRING_POINTS_TEXT)
                    layoutParams = params
                }
            }
        }
        if (entity.transactions.isNotEmpty()) {
            binding.transactionsRefreshLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE

            // An extra row with id 0 and the entity's transactionDescription is appended after the
            // real transactions.
            val viewAllTransactionItem = Transaction(
                0, "", null,
                entity.transactionDescription ?: "", "",
                TransactionStore.DEALS, TransactionType.VOID, TransactionSubType.NONE
            )

            val transactionList = entity.transactions + listOf(viewAllTransactionItem)

            // Covers a Transactions state that arrives before setupTransactions has created an
            // adapter; otherwise the existing adapter is reused.
            if(!::transactionAdapter.isInitialized){
                transactionAdapter = TransactionAdapter(linkUrl)
                binding.transactionsRecyclerView.adapter = transactionAdapter
                binding.transactionsRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            transactionAdapter.submitList(transactionList)
        } else {
            binding.transactionsRefreshLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Pull-to-refresh only asks for the transactions again; showLoading clears the spinner when
     * the loading flag turns false.
     */
    private fun setupTransactions() {
        binding.transactionsRefreshLayout.setColorSchemeResources(AppColorIds.PRIMARY)
        binding.transactionsRefreshLayout.setOnRefreshListener {
            viewModel.fetchTransactions()
        }
        // Replaces any adapter created earlier by bindCabRewards, and the list stays empty until
        // the next submitList.
        transactionAdapter = TransactionAdapter(linkUrl)
        binding.transactionsRecyclerView.apply {
            adapter = transactionAdapter
        }
        binding.transactionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.transactionsRecyclerView.setHasFixedSize(true)
        binding.transactionsRecyclerView.addItemDecoration(
            a.a_2(context)
                .l(AppColorIds.DIVIDER)
                .o(DimenRes.DIVIDER_SIZE)
                .t(DimenRes.DIVIDER_PADDING, DimenRes.DIVIDER_PADDING)
                .q()
        )
    }

    /**
     * Returns empty text when the points are missing, empty or "0", or when the date is missing,
     * so the caller hides the line.
     */
    private fun buildExpiringText(expiringPoints: String?, expiringOn: String?): CharSequence {
        val expiringText: CharSequence
        if (expiringPoints.isNullOrEmpty()
            || expiringPoints == "0"
            || expiringOn.isNullOrEmpty()
        ) {
            expiringText = ""
        } else {
            expiringText = SpannableStringBuilder(
                getString(AppStringIds.EXPIRING_POINTS, expiringPoints, expiringOn)
            ).apply {
                // Bolds the first expiringPoints.length characters and the last expiringOn.length
                // characters, which matches the values only if the string resource begins with the
                // points and ends with the date; for example, "120" bolds characters 0 to 3.
                setSpan(StyleSpan(Typeface.BOLD), 0, expiringPoints.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), length - expiringOn.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return expiringText
    }

    @Subscribe
    fun onEvent(event: CloseFragmentEvent) {
        // launchWhenStarted holds the navigation until the fragment is at least STARTED, so an
        // event that arrives while it is stopped takes effect on the next start.
        lifecycleScope.launchWhenStarted {
            goBack()
        }
    }

    @Subscribe
    fun onEvent(event: CabRewardsLinkSelectedEvent) {
        // The link opens only once the fragment is started, because requireContext inside openLink
        // needs an attached fragment.
        lifecycleScope.launchWhenStarted {
            openLink()
        }
    }

    /**
     * Opens whatever linkUrl currently holds in a custom tab that uses the context's color scheme.
     */
    private fun openLink() {
        CustomTabLauncher.Builder()
            .setColorScheme(requireContext().customTabColorScheme())
            .build()
            .launch(
                requireContext(),
                Uri.parse(linkUrl)
            )
    }

    /**
     * Drives both the swipe-refresh indicator and the full progress overlay from a single flag.
     */
    private fun showLoading(isShowing: Boolean) {
        binding.transactionsRefreshLayout.isRefreshing = isShowing
        binding.progressLayout.root.visibility = if (isShowing) View.VISIBLE else View.GONE
    }
}
