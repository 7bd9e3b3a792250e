/*
 * Keeps cab rewards data on the device: rewards go through LoyaltyDao as a CabRewardInfoEntity and
 * two private mappers convert them to and from CabRewardsEntity, the link comes from app settings,
 * and transactions live only in a state flow in this object. The synchronous getter and saver
 * block their thread on DAO calls, while the LiveData getter follows every change to the row.
 */
package com.ralrivio.taxi_data.repository.cabrewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.ralrivio.loyalty_data.data_source.local.dao.LoyaltyDao
import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsInfoResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.mapper.CabRewardsMapper.toCabRewardsEntity
import com.ralrivio.taxi_data.repository.settings.AppSettingDataContract
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The legacy cab rewards tables are dropped from ComfortDb (RoomMigrations 27→28), so the member's rewards are
 * kept in the loyalty database's cab_reward_info row (LoyaltyDao), the link in the settings, and the last
 * transactions page in memory.
 */
class CabRewardsLocalData(
    private val loyaltyDao: LoyaltyDao,
    private val settings: AppSettingDataContract.Local,
) : CabRewardsDataContract.Local {

    /**
     * Starts as null and holds only the latest saved page, which is lost with this object;
     * StateFlow does not re-emit a value equal to the current one.
     */
    private val transactions = MutableStateFlow<CabRewardsTransactionEntity?>(null)

    override fun getCabRewards(): CabRewardsEntity? {
        // Takes only the first value the DAO flow emits and blocks the calling thread until it
        // arrives; a null row gives null.
        return runBlocking { loyaltyDao.getCabRewardInfo().first() }?.toCabRewardsEntity()
    }

    override fun saveCabRewards(entity: CabRewardsEntity) {
        runBlocking { loyaltyDao.insertCabRewardInfo(entity.toInfoEntity()) }
    }

    /**
     * The link is read from the settings, not the cab rewards row, and exposed as an
     * Observable for RxJava callers.
     */
    override fun getCabRewardsLink(): Observable<SettingsEntity?> {
        return Observable.fromCallable { settings.getSettingsEntity() }
    }

    override fun getCabRewardsLiveData(): LiveData<CabRewardsEntity?> {
        // Unlike getCabRewards this keeps observing, so every change to the row maps to a new
        // CabRewardsEntity while the LiveData is active.
        return loyaltyDao.getCabRewardInfo().map { it?.toCabRewardsEntity() }.asLiveData()
    }

    override fun getTransactions(): Flow<CabRewardsTransactionEntity?> {
        return transactions
    }

    override suspend fun saveTransactionEntity(transactionEntity: CabRewardsTransactionEntity) {
        transactions.value = transactionEntity
    }

    /**
     * The row's fields are passed by position so the shared mapper can build the entity; their
     * order must match CabRewardsInfoResponse's constructor.
     */
    private fun CabRewardInfoEntity.toCabRewardsEntity() = CabRewardsInfoResponse(
        dob, message, points, responseCode, tierCardImage, tierNameCurrent, tierNameNext, tierProgress,
        tierProgressToMaintain, tierPtsToMaintain, tierPtsToNext, redeemableAmt, pointsAmt,
    ).toCabRewardsEntity()

    private fun CabRewardsEntity.toInfoEntity() = CabRewardInfoEntity(
        dob = dateOfBirth,
        points = cabPoints,
        tierCardImage = card?.imageUrl,
        tierNameCurrent = tierNameCurrent,
        tierNameNext = tierNameNext,
        tierProgress = tierProgress.toDouble(),
        tierProgressToMaintain = tierProgressToMaintain?.toString(),
        tierPtsToMaintain = tierPointToMaintain?.toString(),
        tierPtsToNext = tierPointsToNext?.toString(),
        redeemableAmt = redeemableAmount?.toDoubleOrNull() ?: 0.0,
        pointsAmt = cabPointsValue?.toDoubleOrNull() ?: 0.0,
        responseCode = 0,
        message = null,
    )
}
