/*
 * Checks how the marketplace repository and the menu use case turn a local backend's menus into
 * grouped lists, and how a menu item sums up its chosen options. repository() wires
 * MarketplaceRepositoryImpl to the server with PlaceOrderTest.NoDatabase, whose DAOs throw when
 * used, so these paths must not touch local storage. menu() flattens the use case's first emission
 * into pairs of category name and item names. The last test builds its menu in memory and calls no
 * server.
 */
package com.ralrivio.marketplace_data

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.model.menu.ChooserOptionType
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.OptionsGroup
import com.ralrivio.marketplace_data.model.menu.OptionsItem
import com.ralrivio.marketplace_data.repository.marketplace.MarketplaceRepositoryImpl
import com.ralrivio.marketplace_data.store.StoreProviderImpl
import com.ralrivio.marketplace_data.usecases.order.GetMenuListByMerchantUseCase
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.MarketplaceRoutes.Menu
import stubs.backend.MarketplaceRoutes.MenuCategory
import stubs.backend.MarketplaceRoutes.Product

/** Job: an outlet's take-away menu, grouped by its categories open now (MP Retrofit, local backend). */
@RunWith(RobolectricTestRunner::class)
class OutletMenuTest {
    /**
     * Each test instance starts its own server on a free port, and tearDown stops it.
     */
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    private fun repository(): MarketplaceRepositoryImpl {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        val retrofit = provideOkHttpRetrofit(CdgUrlProvider(app).senaryApiUrl, provideMoshi(), OkHttpClient())
        val service = retrofit.create(MarketplaceService::class.java)
        // One MarketplaceService instance serves both the repository and the store provider, and
        // OrderService comes from the same Retrofit.
        return MarketplaceRepositoryImpl(service, Dispatchers.IO, PlaceOrderTest.NoDatabase(),
            StoreProviderImpl(service, retrofit.create(OrderService::class.java)))
    }

    private fun menu(merchantId: String): List<Pair<String, List<String>>> = runBlocking {
        // Only the first emission is taken and cast to Success, so a first value of Loading or
        // Error fails the test with a ClassCastException.
        val groups = (GetMenuListByMerchantUseCase(repository(), Dispatchers.IO)(merchantId).first() as Result.Success).data
        groups.map { group -> group.category.categoryName to group.menuList.map { it.name } }
    }

    @Test
    fun takeAwayProductsGroupedByCategoriesOpenNow() {
        // This is the day name in the default locale. The category limited to it counts as open
        // now.
        val today = SimpleDateFormat("EEEE").format(Date())
        // This picks a day that is never today, so the "Other day" category is closed whenever the
        // test runs.
        val otherDay = if (today == "Monday") "Tuesday" else "Monday"
        // Replaces merchant m-200's menu on the server. Steamboat drops out because takeAway =
        // false, and Rendang drops out because its category is for otherDay. Laksa comes before
        // Fried Rice, matching their fifth arguments 1 and 2. The categories likewise follow their
        // third argument: specials at 1 come before Mains at 2.
        server.marketplace.menus["m-200"] = Menu(
            listOf(MenuCategory(1, "Mains", 2), MenuCategory(2, "Today's specials", 1, days = listOf(today)),
                MenuCategory(3, "Other day", 3, days = listOf(otherDay))),
            listOf(Product(1, "Fried Rice", 5.0, listOf(1), 2), Product(2, "Laksa", 6.0, listOf(1), 1),
                Product(3, "Steamboat", 30.0, listOf(1), 3, takeAway = false), Product(4, "Chilli Crab", 40.0, listOf(2), 1),
                Product(5, "Rendang", 9.0, listOf(3), 1)),
        )
        assertEquals(listOf("Today's specials" to listOf("Chilli Crab"), "Mains" to listOf("Laksa", "Fried Rice")), menu("m-200"))
    }

    @Test
    fun addOnsBecomeCheckBoxOptions() = runBlocking {
        val repository = repository()
        // The m-100 menu comes from the server's own data and is not set here. Flattening all
        // groups finds the item in whichever category holds it.
        val noodles = (repository.getMenuByMerchant("m-100").first() as Result.Success).data
            .flatMap { it.menuList }.first { it.name == "Wonton Noodles" }
        assertEquals(listOf("Extra wonton" to ChooserOptionType.CHECK_BOX, "Chilli" to ChooserOptionType.CHECK_BOX),
            noodles.options.single().options.map { it.name to it.chooserOptionType })
        // A delta of 0.0 requires exactly 6.5.
        assertEquals(6.5, noodles.price.currentPrice, 0.0)
    }

    @Test
    fun summaryKeepsChosenAddOnsBeforeAnUnchosenOneOfOneGroup() {
        // The options differ only by name and selected flag; the name also fills the fourth
        // argument.
        fun option(name: String, selected: Boolean) =
            OptionsItem(name, 0, 1, name, selected, "", 0.5, 0, null, chooserOptionType = ChooserOptionType.CHECK_BOX)
        // addOns holds one chosen item and noodle holds one unchosen item.
        val addOns = OptionsGroup("g-1", 0, 2, 0, "Add-ons", "", listOf(option("Chilli", true)), false)
        val noodle = OptionsGroup("g-2", 1, 1, 1, "Noodle", "", listOf(option("Egg noodle", false)), false)
        val menu = MarketPlaceMenu.mock().copy(options = listOf(addOns, noodle))
        // The expected text starts with a space and a newline and ends with a newline after
        // Chilli. Egg noodle does not appear because it is not selected.
        assertEquals(" \nChilli\n", menu.getOptionsSummary())
    }
}
