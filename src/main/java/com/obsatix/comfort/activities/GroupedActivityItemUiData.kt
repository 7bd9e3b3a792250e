/*
 * Holds one mapped activity row together with its list section, its source entity and that
 * entity's items list, as produced by the mapper's map.
 */
package com.obsatix.comfort.activities

import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemUiData
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

data class GroupedActivityItemUiData(
    val section: ActivityGroupSection,
    val activityUiData: CdgZigActivityItemUiData,
    val activityEntityData: ActivityEntity?,
    val listItem: List<*>?,
)
