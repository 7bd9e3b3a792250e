/*
 * Shows the user's favourite journeys in a vertical list and hands taps to the navigator.
 * onViewCreated builds the RecyclerView and then starts observing the view model. The view model's
 * journey list fills the adapter, and its view state toggles the progress bar and shows errors.
 * onResume asks the view model to reload each time the screen becomes active.
 */
package com.ralrivio.taxi_ui.managefavourites.journeys.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.addTo
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_ui.databinding.FragmentJourneyBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import unnamed.AppComponent
import com.ralrivio.taxi_ui.R.dimen as DimenRes
import com.obsatix.comfort.Adapter.JourneyAdapter
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.Logger
import unnamed.SchedulerProvider

class JourneyFragment : CoreFragment(LayoutIds.fragment_journey) {
    private val component: AppComponent by inject()
    /**
     * Resolved on first use from the injected component, so the navigator is not created until a
     * navigation happens.
     */
    private val navigator by lazy {
        component.navigator()
    }

    private val binding: FragmentJourneyBinding by viewBinding(FragmentJourneyBinding::bind)
    private val viewModel: JourneyViewModel by viewModel()
    /**
     * Assigned in setupRecyclerView; any use of it before onViewCreated runs would throw.
     */
    private lateinit var journeyAdapter: JourneyAdapter

    private fun setupRecyclerView() {
        journeyAdapter = JourneyAdapter()
        binding.journeysList.apply {
            adapter = journeyAdapter
            layoutManager = LinearLayoutManager(this@JourneyFragment.context, RecyclerView.VERTICAL, false)
            // Lets RecyclerView skip re-measuring itself when only the adapter's contents change.
            setHasFixedSize(true)

            addItemDecoration(
                com.yqritc.recyclerviewflexibledivider.a.a_2(this@JourneyFragment.context)
                    .l(AppColorIds.divider)
                    .o(DimenRes.divider_height)
                    .t(DimenRes.divider_margin, DimenRes.divider_margin)
                    .q()
            )
        }

        // Clicks are handled on the main thread. An error ends the RxJava stream, so later clicks
        // are ignored, and the subscription lives in compositeDisposable.
        journeyAdapter
            .clicks()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ handleJourneyClick(it) }, { logError(it) })
            .addTo(compositeDisposable)
    }

    private fun handleJourneyClick(journey: FavouriteEntity) {
        navigateToJourney(journey)
    }

    private fun logError(throwable: Throwable) {
        Logger.report(throwable)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so observers are removed when the view is destroyed even if
        // the fragment lives on.
        viewModel.favouriteJourneys().observe(viewLifecycleOwner, ::onJourneysChanged)
        viewModel.viewState.observe(viewLifecycleOwner, ::onViewStateChanged)
    }

    /**
     * A null emission is skipped and keeps the current rows, while an empty list clears them.
     */
    private fun onJourneysChanged(it: List<FavouriteEntity>?) {
        it?.let(::showJourneys)
    }

    private fun onViewStateChanged(viewState: ViewState) {
        // The spinner shows only for Loading, so Error and every other state hide it.
        showLoading(viewState is ViewState.Loading)

        if (viewState is ViewState.Error) {
            Logger.error(viewState.error)
            val errorData = errorHelper.parseError(viewState.error)
            showErrorWithTitle(errorData.first, errorData.second)
        }
    }

    private fun showJourneys(journeys: List<FavouriteEntity>) {
        journeyAdapter.setItems(journeys)
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Must follow setupRecyclerView, because a cached list delivered on observe calls
        // journeyAdapter immediately.
        observeViewModel()

        binding.apply {
            btnBack.setOnClickListener { onBackClicked() }
            btnAddJourney.setOnClickListener { onAddJourneyClicked() }
        }
    }

    private fun onBackClicked() {
        goBack()
    }

    private fun onAddJourneyClicked() {
        navigateToNewJourney()
    }

    fun navigateToNewJourney() {
        // "-3" is passed in place of an existing journey id
        navigator.navigateTo("-3", false)
    }

    fun navigateToJourney(journey: FavouriteEntity) {
        // Existing journeys pass their stored id with the same false flag used for a new journey.
        navigator.navigateTo(journey.id, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on the journey screen appear when the user returns
        // here.
        viewModel.loadJourneys()
        changeStatusBarColor(AppColorIds.status_bar)
    }
}
