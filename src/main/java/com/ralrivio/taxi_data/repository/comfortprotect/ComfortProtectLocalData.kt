/*
 * Implements the Local contract with two stores. Insurance info is written to and read from
 * preferences and is converted between entity and domain form on every call. Cabcharge and credit
 * card lists are read from the database. Nothing is cached here, so every getter reads its store
 * again.
 */
package com.ralrivio.taxi_data.repository.comfortprotect

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.toDomain
import com.ralrivio.taxi_data.local.entities.comfortprotect.toEntity

class ComfortProtectLocalData(
    private val comfortDb: ComfortDb, private val prefs: Prefs) :
    ComfortProtectDataContract.Local {

    override fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity) {
        prefs.setUserInsuranceInfo(insuranceEntity.toDomain())
    }

    override fun getUserInsuranceInfo(): InsuranceEntity = prefs.getUserInsuranceInfo().toEntity()

    override fun getCabcharges(): List<CabchargeEntity> {
        return comfortDb.cabchargeDao().getCabchargeCardsDirect()
    }

    override fun getCreditCards(): List<CreditCardEntity> {
        return comfortDb.creditCardDao().getCreditCardsDirect()
    }
}
