package com.ralrivio.taxi_data.local.entities.comfortprotect

import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper
import com.ralrivio.core.model.taxi.insurance.InsuranceDomain

/**
 * True only when both flags equal "1", ignoring case; any other value turns the feature off.
 */
val InsuranceEntity.comfortProtectEnabled: Boolean
    get() = insuranceEnabled.equals("1", true) && userEligiblity.equals("1", true)

@DomainMapper
fun InsuranceEntity.toDomain(): InsuranceDomain {
    // Arguments are positional, so their order must match the constructor's parameter order.
    return InsuranceDomain(
        insuranceEnabled,
        freeInsurance,
        userEligiblity,
        insurancePrice
    )
}

@EntityMapper
fun InsuranceDomain.toEntity(): InsuranceEntity {
    return InsuranceEntity(
        insuranceEnabled,
        freeInsurance,
        userEligiblity,
        insurancePrice
    )
}
