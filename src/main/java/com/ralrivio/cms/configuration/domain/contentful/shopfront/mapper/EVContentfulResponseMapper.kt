/*
 * Converts Contentful animation and item responses into ErrorResponse2 records, filling fields the
 * source lacks with fixed defaults: empty strings, sizes of 1, sort order 0 and start and end of
 * 0. mapItemsWithLatestUpdate runs mapItem on each item and pairs the results with the largest
 * parsed updatedAt. The held Context is used only to turn item descriptions into plain text.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import android.content.Context

import com.ralrivio.cms.configuration.domain.contentful.cms.ContentfulAnimationResponse
import com.ralrivio.cms.configuration.domain.contentful.cms.EVContentfulItem

import unnamed.ErrorResponse2
import unnamed.UrlFormatter

class EVContentfulResponseMapper(private val context: Context) {

    /**
     * A non-null typeName argument overrides data.typeName. animationUrl fills both iconUrl and
     * linkUrl.
     */
    fun mapAnimation(data: ContentfulAnimationResponse, typeName: String?): ErrorResponse2 {
        return ErrorResponse2(
            id = data.id.formatId(),
            appName = "",
            typeName = typeName ?: data.typeName,
            key = data.key,
            updatedAt = data.updatedAt.parseTimestamp(),
            title = data.title,
            message = data.message,
            description = "",
            isCtaEnabled = true,
            isImage = false,
            iconUrl = data.animationUrl,
            iconAlt = "",
            iconTitle = "",
            iconDescription = "",
            linkAlt = "",
            linkTitle = "",
            iconWidth = 1,
            linkUrl = data.animationUrl,
            iconHeight = 1,
            linkWidth = 1,
            sortOrder = 0,
            startAt = 0L,
            endAt = 0L
        )
    }

    fun mapItem(data: EVContentfulItem, typeName: String?): ErrorResponse2 {
        // typeName falls back from the argument to data.typename, then to "ev_content". Null key,
        // title and updatedAt become empty strings before use. message and description receive the
        // same plain-text conversion, computed twice. Icon width and height fall back to 1 when
        // any link in the icon, file, details or image chain is null.
        return ErrorResponse2(
            id = data.id.formatId(),
            appName = "",
            typeName = typeName ?: data.typename ?: "ev_content",
            key = data.key.orEmpty(),
            updatedAt = data.updatedAt.orEmpty().parseTimestamp(),
            title = data.title.orEmpty(),
            message = toPlainText(context, data.description),
            description = toPlainText(context, data.description),
            isCtaEnabled = true,
            isImage = false,
            iconUrl = firstMatching(UrlFormatter.format(data.icon?.file?.url)) { it.isNotEmpty() },
            iconAlt = data.icon?.title.orEmpty(),
            iconTitle = data.icon?.description.orEmpty(),
            iconDescription = "",
            linkAlt = "",
            linkTitle = "",
            iconWidth = data.icon?.file?.details?.image?.width ?: 1,
            linkUrl = firstMatching(data.link.orEmpty()) { it.isNotEmpty() },
            iconHeight = data.icon?.file?.details?.image?.height ?: 1,
            linkWidth = 1,
            sortOrder = 0,
            startAt = 0L,
            endAt = 0L
        )
    }

    /**
     * Maps all items and pairs them with the newest updatedAt among them, or 0 when there are none.
     */
    fun mapItemsWithLatestUpdate(dataList: List<EVContentfulItem>) =
        dataList.map { item -> mapItem(item, null) }
            .let { list ->
                var maxUpdatedAt = list.maxByOrNull { it.updatedAt }?.updatedAt ?: 0L
                // The timestamp comes first in the pair. An empty list gives 0L; items with
                // updatedAt values of 5 and 9 give 9.
                maxUpdatedAt to list
            }

}
