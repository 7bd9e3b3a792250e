/*
 * Stores a user's insurance information in preferences for the insurance summary's local role.
 */
package com.ralrivio.taxi_data.repository.insurancesummary

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.toDomain

class InsuranceSummaryLocalData(
    private val prefs: Prefs
) : InsuranceSummaryDataContract.Local {

    override fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity) {
        prefs.setUserInsuranceInfo(insuranceEntity.toDomain())
    }
}
