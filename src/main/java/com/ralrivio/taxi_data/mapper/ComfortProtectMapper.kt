/*
 * Converts comfort-protect menu, insurance, policy history, toolbar and opt-in responses into
 * local entities. Null strings become empty text, and null insurance flags become "0" and the
 * price "0.0". Policy history dates are formatted for display and then parsed again to sort the
 * list newest first. Toolbar items take their badge type from a case-insensitive match and
 * delegate promo mapping to PromoMapper.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.core.extensions.formatUTCDate
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.InsuranceResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.MenuItemResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.PolicyHistoryItemResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.ToolbarItemResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.UpdateOptInResponse
import com.ralrivio.taxi_data.local.entities.BadgeType
import com.ralrivio.taxi_data.local.entities.comfortprotect.ComfortProtectMenuEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.MenuItemEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.PolicyHistoryEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.ToolbarEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object ComfortProtectMapper {
    fun mapComfortProtectMenu(comfortProtectMenuResponse: ComfortProtectMenuResponse): ComfortProtectMenuEntity {
        return ComfortProtectMenuEntity(
            bannerTitle = comfortProtectMenuResponse.bannerTitle ?: "",
            bannerPrice = comfortProtectMenuResponse.bannerPrice ?: "",
            menuItems = mapMenuItem(comfortProtectMenuResponse.items)
        )
    }

    /**
     * Each flag is kept as the text of its value, so a value of 1 becomes "1". A missing flag
     * becomes "0".
     */
    fun mapInsurance(insuranceResponse: InsuranceResponse): InsuranceEntity {
        return InsuranceEntity(
            insuranceEnabled = insuranceResponse.insuranceEnabled?.toString() ?: "0",
            freeInsurance = insuranceResponse.freeInsurance?.toString() ?: "0",
            userEligiblity = insuranceResponse.userEligibility?.toString() ?: "0",
            insurancePrice = insuranceResponse.insurancePrice ?: "0.0"
        )
    }

    fun mapPolicyHistory(itemList: List<PolicyHistoryItemResponse>): List<PolicyHistoryEntity> {
        val list = mutableListOf<PolicyHistoryEntity>()
        itemList.forEach {
            list.add(
                PolicyHistoryEntity(
                    policyNumber = it.policyNumber ?: "",
                    tripNumber = it.tripNumber ?: "",
                    policyStartDate = formatDate(it.policyStartDate ?: ""),
                    policyEndDate = formatDate(it.policyEndDate ?: "")
                )
            )
        }

        // Sorting reparses the formatted start date. Any entry that cannot be parsed gets 0 and so
        // ends up last in the descending order.
        return list.sortedByDescending {
            convertToMillis(
                it.policyStartDate
            )
        }
    }

    fun mapToolbar(toolbarItemList: List<ToolbarItemResponse>): List<ToolbarEntity> {
        val list = mutableListOf<ToolbarEntity>()
        toolbarItemList.forEach {
            list.add(
                ToolbarEntity(
                    title = it.title ?: "",
                    icon = it.icon ?: "",
                    url = it.url ?: "",
                    badge = it.badge ?: "",
                    badgeno = it.badgeNumber ?: "",
                    badgeType = mapBadgeType(it.badgeType),
                    promos = PromoMapper.mapPromos(it.promos)
                )
            )
        }
        return list
    }

    /**
     * The activated flag fills insuranceEnabled. The price is taken from the caller's argument,
     * not from the response.
     */
    fun mapUpdateOtpIn(response: UpdateOptInResponse, insurancePrice: String?) : InsuranceEntity {
        return InsuranceEntity(
            insuranceEnabled = response.insuranceActivated?.toString() ?: "0",
            freeInsurance = response.freeInsurance?.toString() ?: "0",
            userEligiblity = response.userEligibility?.toString() ?: "0",
            insurancePrice = insurancePrice ?: "0.0"
        )
    }

    /**
     * The match ignores case, so "error" or "Error" gives ERROR. A null or unknown value gives
     * NONE.
     */
    private fun mapBadgeType(badgeType: String?) = when {
        badgeType.equals(BadgeType.ERROR.toString(), true) -> BadgeType.ERROR
        badgeType.equals(BadgeType.COUNT.toString(), true) -> BadgeType.COUNT
        else -> BadgeType.NONE
    }

    private fun formatDate(date: String?): String {
        // The null branch gives an empty string. Non-null input is passed to formatUTCDate with a
        // day, short month, year and 24-hour time pattern.
        return date?.let { formatUTCDate("dd MMM yyyy, HH:mm", it) } ?: ""
    }

    private fun mapMenuItem(menuItems: List<MenuItemResponse>): List<MenuItemEntity> {
        val list = mutableListOf<MenuItemEntity>()
        menuItems.forEach { responseItem ->
            list.add(
                MenuItemEntity(
                    title = responseItem.title ?: "",
                    url = responseItem.url ?: ""
                )
            )
        }

        return list
    }


    /**
     * When parsing, SimpleDateFormat accepts both short and full month names whatever the letter
     * count, so text in the "dd MMM" form also parses here.
     */
    internal fun convertToMillis(dateTime: String?): Long {
        var millisSinceEpoch: Long = 0
        try {
            val format = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.US)

            // parse(null) throws NullPointerException, which the second catch turns into a result
            // of 0.
            val date = format.parse(dateTime)

            // milliseconds since January 1, 1970
            millisSinceEpoch = date.time
        } catch (e: ParseException) {
            // on a parsing error, print it and return 0
            e.printStackTrace()
        } catch (e: NullPointerException) {
            // on a missing date, print it and return 0
            e.printStackTrace()
        }

        return millisSinceEpoch
    }

}
