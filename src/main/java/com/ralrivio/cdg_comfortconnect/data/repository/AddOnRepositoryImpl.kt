/*
 * Fetches and saves the add-ons tied to a reference id, mapping between domain AddOn values and
 * API models. Both constructor parameters are aliases of the same ApiService type. Reads go
 * through miscService and writes go through service.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.mapper.toAddOn
import com.ralrivio.cdg_comfortconnect.data.mapper.toAddOnRequests
import com.ralrivio.cdg_comfortconnect.data.service.ApiService as ComfortService
import com.ralrivio.cdg_comfortconnect.data.service.ApiService as MiscService
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.repository.AddOnRepository

class AddOnRepositoryImpl(
  private val service: ComfortService,
  private val miscService: MiscService,
) : AddOnRepository {
  /**
   * A response without a body yields an empty list rather than null.
   */
  override suspend fun getAddons(referenceId: String): List<AddOn> =
    miscService.getAddons(referenceId).response?.map {
      it.toAddOn()
    } ?: listOf()

  override suspend fun updateAddOns(
    referenceId: String,
    addOns: List<AddOn>,
  ) {
    // The domain list is converted to request models before it is sent.
    service.updateAddOns(referenceId, addOns.toAddOnRequests())
  }
}
