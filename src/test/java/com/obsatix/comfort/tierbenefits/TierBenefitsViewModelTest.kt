/*
 * Gives TierBenefitsViewModel a LoyaltyRepository whose container load is the lambda each test
 * passes, then reads viewState once it holds a non-empty list. The tests pin how tiers become
 * TierBenefit rows. Only the first DataItem's tiers count, a scheme-relative image address gets
 * https: prepended, a tier with no card image gets a null URL, and a load that throws yields an
 * empty list.
 */
package com.obsatix.comfort.tierbenefits

import android.os.Looper
import androidx.paging.PagingData
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.loyalty_data.domain.CardImage
import com.ralrivio.loyalty_data.domain.DataItem
import com.ralrivio.loyalty_data.domain.ImageFile
import com.ralrivio.loyalty_data.domain.LoyaltyTier
import com.ralrivio.loyalty_data.domain.LoyaltyTierContainerResponse
import com.ralrivio.loyalty_data.domain.TransactionData
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tier benefits screen's view model: the first container's tiers become the screen's tabs (name,
 * benefits HTML, card image with the scheme added); a failed load leaves the screen without tabs.
 */
@RunWith(RobolectricTestRunner::class)
class TierBenefitsViewModelTest {
    /**
     * Only the container load has behaviour. The rewards and transactions flows complete without
     * emitting.
     */
    private fun repository(load: () -> LoyaltyTierContainerResponse) = object : LoyaltyRepository {
        override suspend fun getLoyaltyTierContainer() = load()
        override fun getRewardsInfo(shouldClearData: Boolean): Flow<CabRewardsInfo?> = emptyFlow()
        override fun transactions(): Flow<PagingData<TransactionData>> = emptyFlow()
    }

    /**
     * Idles the main looper up to 50 times, 20 ms apart, returning as soon as viewState holds a
     * non-empty list. After that it returns whatever is there, and the !! throws if that is still
     * null. So the failed-load test passes only when the view model publishes an empty list.
     */
    private fun settle(viewModel: TierBenefitsViewModel): List<TierBenefit> {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.viewState.value.isNullOrEmpty()) return viewModel.viewState.value!!
            Thread.sleep(20)
        }
        return viewModel.viewState.value!!
    }

    @Test
    fun firstContainerTiersBecomeTabs() {
        val gold = LoyaltyTier(
            name = "Gold",
            cardImage = listOf(CardImage(file = listOf(ImageFile(url = "//127.0.0.1/gold.png")))),
            content = "<p>Priority</p>"
        )
        // A second container with its own tier. "Other" must not show up, since only the first
        // container's tiers become tabs.
        val other = DataItem(loyaltyTier = listOf(LoyaltyTier(name = "Other")))
        val viewModel = TierBenefitsViewModel(repository {
            LoyaltyTierContainerResponse(data = listOf(DataItem(loyaltyTier = listOf(gold)), other))
        })

        assertEquals(listOf(TierBenefit("Gold", "<p>Priority</p>", "https://127.0.0.1/gold.png")), settle(viewModel))
    }

    @Test
    fun tierWithoutCardImageHasNoImageUrl() {
        val viewModel = TierBenefitsViewModel(repository {
            LoyaltyTierContainerResponse(data = listOf(DataItem(loyaltyTier = listOf(LoyaltyTier(name = "Silver", content = "<p>Basic</p>")))))
        })

        assertEquals(listOf(TierBenefit("Silver", "<p>Basic</p>", null)), settle(viewModel))
    }

    @Test
    fun failedLoadLeavesNoTabs() {
        // The load throws, and the view model must still publish an empty list, since settle
        // throws on null.
        val viewModel = TierBenefitsViewModel(repository { throw IllegalStateException("offline") })

        assertTrue(settle(viewModel).isEmpty())
    }
}
