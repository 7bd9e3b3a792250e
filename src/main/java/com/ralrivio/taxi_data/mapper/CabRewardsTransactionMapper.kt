/*
 * Converts cab-rewards responses from two API shapes into one CabRewardsTransactionEntity that
 * holds the balance, expiry details and a list of Transaction items. The loyalty-style
 * CabRewardsTransactionsResponse is first rebuilt as a CabRewardsTransactionListResponse, so both
 * extension entry points end in map. map throws on a non-zero responseCode, formats the expiry
 * date and maps each transaction item. Each item's store, type and subType strings become enum
 * values, and any unmatched string falls back to NONE or VOID.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.auth.api.response.CabRewardsTransactionListResponse
import com.ralrivio.auth.api.response.CabRewardsTransactionResponse
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsTransactionsResponse
import com.ralrivio.loyalty_data.data_source.remote.response.TransactionDataResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.local.entities.Transaction
import com.ralrivio.taxi_data.local.entities.TransactionStore
import com.ralrivio.taxi_data.local.entities.TransactionSubType
import com.ralrivio.taxi_data.local.entities.TransactionType
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

object CabRewardsTransactionMapper {
    /**
     * A null date gives an empty string. Otherwise the text must be an ISO-8601 date-time with an
     * offset, or OffsetDateTime.parse throws DateTimeParseException.
     */
    private fun mapDate(pattern: String, date: String?): String {
        if (date == null) {
            return ""
        }
        val instant = OffsetDateTime.parse(date).withOffsetSameInstant(ZoneOffset.UTC).toInstant()
        // The instant is rendered with US month names in the formatter's default time zone. With
        // "dd MMM yyyy" the result is a day, a short month name and a year.
        return SimpleDateFormat(pattern, Locale.US).format(Date(instant.toEpochMilli()))
    }

    private fun mapTransaction(response: CabRewardsTransactionResponse): Transaction {
        return Transaction(
            cabPoints = response.cabPoints,
            formattedCabPoints = response.cabPoints.toString(),
            datetime = response.datetime,
            description = response.description ?: "",
            cabPointsValue = response.cabPointsValue,
            store = when (response.store) {
                // Matching compares the raw response string with each enum's title. A null or
                // unknown store becomes NONE.
                TransactionStore.FOOD.title -> TransactionStore.FOOD
                TransactionStore.CAR.title -> TransactionStore.CAR
                TransactionStore.BUS.title -> TransactionStore.BUS
                TransactionStore.DEALS.title -> TransactionStore.DEALS
                TransactionStore.AIRPORT_SHUTTLE.title -> TransactionStore.AIRPORT_SHUTTLE
                TransactionStore.ZIG_AROUND.title -> TransactionStore.ZIG_AROUND
                TransactionStore.AIRPORT_TRANSFER.title -> TransactionStore.AIRPORT_TRANSFER
                else -> TransactionStore.NONE
            },
            type = if (response.type == TransactionType.EARNED.name.lowercase()) {
                TransactionType.EARNED
            } else if (response.type == TransactionType.REDEEMED.name.lowercase()) {
                TransactionType.REDEEMED
            } else if (response.type == TransactionType.ADJUSTED.name.lowercase()) {
                TransactionType.ADJUSTED
            } else {
                TransactionType.VOID
            },
            subType = when (response.subType) {
                TransactionSubType.INITIAL.type -> TransactionSubType.INITIAL
                TransactionSubType.EXPIRED.type -> TransactionSubType.EXPIRED
                TransactionSubType.BONUS.type -> TransactionSubType.BONUS
                TransactionSubType.BIRTHDAY.type -> TransactionSubType.BIRTHDAY
                TransactionSubType.EARNED.type -> TransactionSubType.EARNED
                TransactionSubType.REDEEM.type -> TransactionSubType.REDEEM
                TransactionSubType.IMPORT.type -> TransactionSubType.IMPORT
                // One server subtype is split by the sign of cabPoints. For example, 10 or 0 gives
                // VOID_ADJUSTED_ADD, and -5 gives VOID_ADJUSTED_DEDUCT.
                TransactionSubType.VOID_ADJUSTED_ADD.type -> if (response.cabPoints >= 0) {
                    TransactionSubType.VOID_ADJUSTED_ADD
                } else {
                    TransactionSubType.VOID_ADJUSTED_DEDUCT
                }

                else -> TransactionSubType.NONE
            },
        )
    }

    /**
     * A null list gives an empty list, and the items keep their response order.
     */
    private fun mapTransactions(list: List<CabRewardsTransactionResponse>?): List<Transaction> {
        val mapped = mutableListOf<Transaction>()
        list?.forEach {
            mapped.add(mapTransaction(it))
        }
        return mapped
    }

    /**
     * A non-zero responseCode means failure, so the server message is thrown instead of building
     * an entity. The balance is carried as text in cabPoints.
     */
    fun map(response: CabRewardsTransactionListResponse) = if (response.responseCode != 0) {
        throw Exception(response.message)
    } else CabRewardsTransactionEntity(
        id = 0,
        cabPoints = response.cabPoints.toString(),
        expiringCabPoints = response.expiryCabPoints.toString(),
        expiringOn = mapDate("dd MMM yyyy", response.expireDate),
        transactions = mapTransactions(response.list),
        transactionDescription = response.description,
        total = response.total,
    )

    /**
     * pointsAmt is turned into text so that it fits cabPointsValue. The other fields are copied
     * across one for one.
     */
    private fun TransactionDataResponse.toCabRewardsTransactionResponse(): CabRewardsTransactionResponse {
        return CabRewardsTransactionResponse(
            cabPoints = this.points,
            datetime = this.dateTime,
            description = this.desc,
            cabPointsValue = this.pointsAmt.toString(),
            store = this.store,
            type = this.type,
            subType = this.subType,
        )
    }

    /**
     * Only the mapped data list and total come from this response. Every other constructor
     * position is filled with 0, an empty string or null.
     */
    private fun CabRewardsTransactionsResponse.toTransactionDataResponse(): CabRewardsTransactionListResponse {
        return CabRewardsTransactionListResponse(
            0,
            "",
            null,
            null,
            null,
            this.data?.map { it.toCabRewardsTransactionResponse() },
            null,
            this.total,
        )
    }

    fun CabRewardsTransactionListResponse.toCabRewardsTransactionEntity() = map(this)
    /**
     * Two steps are chained here: the response is converted to the list-response shape, then
     * passed through map.
     */
    fun CabRewardsTransactionsResponse.toCabRewardsTransactionEntity() = toTransactionDataResponse().toCabRewardsTransactionEntity()
}
