/*
 * Builds a RewardsCatalogue by mapping every reward response through RewardMapper and copying the
 * total as received.
 */
package com.ralrivio.loyalty_data.mapper

import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardsCatalogue
import com.ralrivio.loyalty_data.data_source.remote.response.RewardResponse
import com.ralrivio.loyalty_data.data_source.remote.response.RewardsCatalogueResponse

object RewardsCatalogueMapper {
    /**
     * A null list gives an empty mutable list, and mapped rewards keep the response order.
     */
    private fun mapRewards(rewardList: List<RewardResponse>?): MutableList<Reward> {
        return  mutableListOf<Reward>().apply {
            rewardList?.forEach {
                this.add(RewardMapper.map(it))
            }
        }
    }

    fun map(response: RewardsCatalogueResponse): RewardsCatalogue {
        return RewardsCatalogue(
            rewards = mapRewards(response.rewardList),
            total = response.total
        )
    }
}
