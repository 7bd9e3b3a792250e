/*
 * Turns a flat list of CMS response items into group entities, item entities and the newest update
 * time across the response. mapAll reads each item's typename and picks one of the private
 * converters below. Containers usually yield one UIGroupDataEntity for themselves plus
 * UIDataEntity children whose parentID is the container's id (or a nested container's id);
 * standalone types yield only item entities. Unknown types yield no entity but still count toward
 * the returned timestamp. Absent fields are filled with empty strings, false and size defaults of
 * 1 (index 0), so no null reaches the entities. The only shared state is the injected context,
 * which is passed to toDisplayString for subtitles.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import android.content.Context
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.DataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.GenericCtaButtonListItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.GenericPageRowListItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.NavigationMenuItemResponse
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.PromptPanelItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.ServiceContainerItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.ServiceItem
import com.ralrivio.core.util.orFalse
import timber.log.Timber

/**
 * Holds no state besides the context, and each mapAll call builds fresh lists, so one instance can
 * map any number of responses.
 */
class SFContentfulResponseMapper(private val context: Context) {

    /**
     * Builds the group row for serviceTile, serviceContainer and genericPage, and the base row
     * that promptPanel then copies and alters. Missing width, height and weight become 1, a
     * missing index becomes 0 and a missing enable becomes false. The two forceOverrideLink fields
     * stay nullable. The icon is the URL of data.icon's file passed through ensureHttps, or ""
     * when any link in that chain is null.
     */
    private fun toTileGroupEntity(data: DataItem): UIGroupDataEntity = UIGroupDataEntity(
        id = data.id.orEmpty(),
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = toDisplayString(context, data.subtitle),
        enabled = data.enable ?: false,
        icon = data.icon?.file?.url?.ensureHttps().orEmpty(),
        iconTitle = data.icon?.title.orEmpty(),
        iconDescription = data.icon?.description.orEmpty(),
        width = data.width ?: 1,
        height = data.height ?: 1,
        weight = data.weight ?: 1,
        index = data.index ?: 0,
        forceOverrideLink = data.forceOverrideLink,
        forceOverrideLinkLabel = data.forceOverrideLinkLabel
    )

    //this entity is for the services inside a "serviceTile" item
    private fun toServiceTileEntity(
        item: ServiceItem,
        parentID: String,
        width: Int,
        height: Int,
        weight: Int,
        index: Int,
        enabled: Boolean?,
        serviceGroupContainerKey: String?,
        publishedDate: Long
    ) = UIDataEntity(
        id = buildCompositeId(item.id, parentID),
        parentID = parentID,
        typeName = "serviceTile",
        key = item.key.orEmpty(),
        updatedAt = parseTimestampToMillis(item.updatedAt.orEmpty()),
        title = item.title.orEmpty(),
        subtitle = toDisplayString(context, item.subtitle?.toString()),
        description = "",
        enabled = enabled ?: false,
        comingSoon = item.comingSoon ?: false,
        icon = item.icon?.file?.url?.ensureHttps().orEmpty(),

        newIcon = item.newMedia?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),

        iconTitle = item.icon?.title.orEmpty(),
        iconDescription = item.icon?.description.orEmpty(),
        thumbnail = item.thumbnail?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
        thumbnailTitle = item.thumbnail?.firstOrNull()?.title.orEmpty(),
        thumbnailDescription = item.thumbnail?.firstOrNull()?.description.orEmpty(),
        width = width,
        link = item.link.orEmpty(),
        height = height,
        weight = weight,
        index = index,
        serviceGroupContainerKey = serviceGroupContainerKey.orEmpty(),
        publishedDate = publishedDate
    )

    /**
     * Builds the group row for one container nested in a serviceGroupContainer. It is always
     * enabled, has no icon and uses fixed 1/1/1 sizes with index 0. Its parentKey is the outer
     * item's key. mapAll's final group selection prefers rows with a non-blank parentKey, so this
     * row wins over a blank-keyed row with the same id.
     */
    private fun toServiceContainerGroupEntity(
        serviceContainerItem: ServiceContainerItem,
        parentKey: String
    ) = UIGroupDataEntity(
        id = serviceContainerItem.id.orEmpty(),
        typeName = serviceContainerItem.typename.orEmpty(),
        key = serviceContainerItem.key.orEmpty(),
        updatedAt = parseTimestampToMillis(serviceContainerItem.updatedAt.orEmpty()),
        title = serviceContainerItem.title.orEmpty(),
        subtitle = "",
        enabled = true,
        icon = "",
        iconTitle = "",
        iconDescription = "",
        width = 1,
        height = 1,
        weight = 1,
        index = 0,
        parentKey = parentKey
    )

    /**
     * Navigation groups take their index from data.order rather than data.index, and they carry
     * data.page. No enabled argument is given, so that field keeps whatever default
     * UIGroupDataEntity declares.
     */
    private fun toNavigationGroupEntity(data: DataItem) = UIGroupDataEntity(
        id = data.id.orEmpty(),
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = "",
        icon = "",
        iconTitle = "",
        iconDescription = "",
        width = 1,
        height = 1,
        weight = 1,
        index = data.order ?: 0,
        page = data.page
    )

    /**
     * Group row for a ctaBadgeContainer. Only the identity fields, title and enable come from the
     * item. All visual fields are blank and sizes are fixed at 1 with index 0.
     */
    private fun toCtaBadgeGroupEntity(data: DataItem) = UIGroupDataEntity(
        id = data.id.orEmpty(),
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = "",
        enabled = data.enable ?: false,
        icon = "",
        iconTitle = "",
        iconDescription = "",
        width = 1,
        height = 1,
        weight = 1,
        index = 0
    )

    /**
     * Used for the standalone generic types. The id is built from the item id alone, with no
     * parent. The icon URL comes from the first file of the first media entry, while iconTitle and
     * iconDescription come from data.icon. So the image and its text can have different sources.
     */
    private fun toDataEntity(data: DataItem) = UIDataEntity(
        id = buildCompositeId(data.id),
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        isDeepLink = data.isDeepLink.orFalse(),
        title = data.title.orEmpty(),
        subtitle = toDisplayString(context, data.subtitle),
        description = data.description.orEmpty(),
        enabled = data.enable ?: false,
        comingSoon = data.comingSoon ?: false,
        icon = data.media?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
        newIcon = data.newMedia?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
        iconTitle = data.icon?.title.orEmpty(),
        iconDescription = data.icon?.description.orEmpty(),
        thumbnail = data.thumbnail?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps()
            .orEmpty(),
        thumbnailTitle = data.thumbnail?.firstOrNull()?.title.orEmpty(),
        thumbnailDescription = data.thumbnail?.firstOrNull()?.description.orEmpty(),
        width = data.width ?: 1,
        link = data.link.orEmpty(),
        height = data.height ?: 1,
        weight = data.weight ?: 1,
        index = data.index ?: 0
    )

    /**
     * One row of a genericPage, parented to the page id. The row's single image fills the icon
     * fields. Thumbnail and newIcon stay blank, and the layout is fixed at 1/1/1 with index 0.
     */
    private fun toPageRowEntity(data: GenericPageRowListItem, parentID: String) = UIDataEntity(
        id = buildCompositeId(data.id, parentID),
        parentID = parentID,
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = toDisplayString(context, data.subtitle),
        description = "",
        enabled = data.enable ?: false,
        comingSoon = data.comingSoon ?: false,
        icon = data.image?.file?.url?.ensureHttps().orEmpty(),
        newIcon = "",
        iconTitle = data.image?.title.orEmpty(),
        iconDescription = data.image?.description.orEmpty(),
        thumbnail = "",
        thumbnailTitle = "",
        thumbnailDescription = "",
        width = 1,
        link = data.link.orEmpty(),
        height = 1,
        weight = 1,
        index = 0
    )

    /**
     * A CTA button inside a page row. The title comes from ctaLabel and the link from ctaLink. It
     * is always enabled and never comingSoon, whatever the response says.
     */
    private fun toCtaButtonEntity(data: GenericCtaButtonListItem, parentID: String) =
        UIDataEntity(
            id = buildCompositeId(data.id, parentID),
            parentID = parentID,
            typeName = data.typename.orEmpty(),
            key = data.key.orEmpty(),
            updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
            title = data.ctaLabel.orEmpty(),
            subtitle = "",
            description = "",
            enabled = true,
            comingSoon = false,
            icon = "",
            newIcon = "",
            iconTitle = "",
            iconDescription = "",
            thumbnail = "",
            thumbnailTitle = "",
            thumbnailDescription = "",
            width = 1,
            link = data.ctaLink.orEmpty(),
            height = 1,
            weight = 1,
            index = 0
        )

    /**
     * A top-level page CTA button with an empty parentID. The title falls back to data.title only
     * when ctaLabel is null: a ctaLabel of "" is kept, and so is an empty title. The index comes
     * from the item, but the size fields are fixed at 1.
     */
    private fun toPageCtaButtonEntity(data: DataItem) = UIDataEntity(
        id = buildCompositeId(data.id),
        parentID = "",
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.ctaLabel ?: data.title.orEmpty(),
        subtitle = "",
        description = "",
        enabled = data.enable ?: false,
        comingSoon = data.comingSoon ?: false,
        icon = data.image?.file?.url?.ensureHttps().orEmpty(),
        newIcon = data.newMedia?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
        iconTitle = data.image?.title.orEmpty(),
        iconDescription = data.image?.description.orEmpty(),
        thumbnail = data.thumbnail?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps()
            .orEmpty(),
        thumbnailTitle = data.thumbnail?.firstOrNull()?.title.orEmpty(),
        thumbnailDescription = data.thumbnail?.firstOrNull()?.description.orEmpty(),
        width = 1,
        link = data.ctaLink.orEmpty(),
        height = 1,
        weight = 1,
        index = data.index ?: 0
    )

    /**
     * Shared by badges inside a ctaBadgeContainer, where parentID is the container id, and by a
     * standalone ctaBadge, where mapAll passes the badge's own id as parentID.
     */
    private fun toCtaBadgeEntity(data: DataItem, parentID: String) = UIDataEntity(
        id = buildCompositeId(data.id, parentID),
        parentID = parentID,
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = toDisplayString(context, data.subtitle),
        description = data.description.orEmpty(),
        enabled = data.enable ?: false,
        comingSoon = data.comingSoon ?: false,
        icon = data.icon?.file?.url?.ensureHttps().orEmpty(),
        newIcon = data.newMedia?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
        iconTitle = data.icon?.title.orEmpty(),
        iconDescription = data.icon?.description.orEmpty(),
        thumbnail = data.thumbnail?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps()
            .orEmpty(),
        thumbnailTitle = data.thumbnail?.firstOrNull()?.title.orEmpty(),
        thumbnailDescription = data.thumbnail?.firstOrNull()?.description.orEmpty(),
        width = 1,
        link = data.link.orEmpty(),
        height = 1,
        weight = 1,
        index = 0
    )

    /**
     * Safety-center entries are the only item entities here that get width, height and weight of 0
     * rather than 1. They carry data.color, order by data.order, and are always enabled.
     */
    private fun toSafetyCenterEntity(data: DataItem) = UIDataEntity(
        id = buildCompositeId(data.id),
        parentID = "",
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = toDisplayString(context, data.subtitle),
        color = data.color.orEmpty(),
        link = data.link.orEmpty(),
        description = "",
        enabled = true,
        comingSoon = false,
        icon = data.icon?.file?.url?.ensureHttps().orEmpty(),
        newIcon = "",
        iconTitle = data.icon?.title.orEmpty(),
        iconDescription = data.icon?.description.orEmpty(),
        thumbnail = "",
        thumbnailTitle = "",
        thumbnailDescription = "",
        width = 0,
        height = 0,
        weight = 0,
        index = data.order ?: 0
    )

    /**
     * Shared by serviceContainer and serviceGroupContainer children. It is the only converter that
     * fills subtitle2, which it runs through toDisplayString just like subtitle.
     */
    private fun toServiceEntity(data: ServiceItem, parentID: String) = UIDataEntity(
        id = buildCompositeId(data.id, parentID),
        parentID = parentID,
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = toDisplayString(context, data.subtitle),
        description = "",
        enabled = data.enable ?: false,
        comingSoon = data.comingSoon ?: false,
        icon = data.icon?.file?.url?.ensureHttps().orEmpty(),
        newIcon = data.newMedia?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
        iconTitle = data.icon?.title.orEmpty(),
        iconDescription = data.icon?.description.orEmpty(),
        thumbnail = data.thumbnail?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps()
            .orEmpty(),
        thumbnailTitle = data.thumbnail?.firstOrNull()?.title.orEmpty(),
        thumbnailDescription = data.thumbnail?.firstOrNull()?.description.orEmpty(),
        width = 1,
        link = data.link.orEmpty(),
        height = 1,
        weight = 1,
        index = 0,
        subtitle2 = toDisplayString(context, data.subtitle2)
    )

    /**
     * Navigation menu rows use the fixed updatedAt of 0L instead of parsing a timestamp, so they
     * never raise the maximum that mapAll returns. A null typename falls back to
     * "simpleNavigationMenu".
     */
    private fun toNavigationMenuEntity(item: NavigationMenuItemResponse, parentId: String) =
        UIDataEntity(
            id = buildCompositeId(item.id, parentId),
            parentID = parentId,
            typeName = item.typename ?: "simpleNavigationMenu",
            key = item.key.orEmpty(),
            updatedAt = 0L,
            title = item.title.orEmpty(),
            subtitle = "",
            description = "",
            enabled = item.enabled ?: false,
            comingSoon = false,
            icon = "",
            newIcon = "",
            iconTitle = "",
            iconDescription = "",
            thumbnail = "",
            thumbnailTitle = "",
            thumbnailDescription = "",
            width = 1,
            link = item.link.orEmpty(),
            // the settings menu reads a menu item's link as its action
            action = item.link.orEmpty(),
            height = 1,
            weight = 1,
            index = item.order ?: 0,
            hasNewBadge = item.hasNewBadge ?: false,
            analyticsEventName = item.analyticsEventName.orEmpty()
        )

    //this entity is for "promptPanelItems" in the promptPanel module
    private fun toPromptPanelItemEntity(item: PromptPanelItem, parentId: String) =
        UIDataEntity(
            id = buildCompositeId(item.id, parentId),
            parentID = parentId,
            typeName = "promptPanelItems",
            key = item.id.orEmpty(),
            updatedAt = parseTimestampToMillis(item.updatedAt.orEmpty()),
            title = item.title.orEmpty(),
            subtitle = "",
            description = item.description.orEmpty(),
            enabled = true,
            comingSoon = false,
            icon = item.media?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
            newIcon = "",
            iconTitle = "",
            iconDescription = "",
            thumbnail = "",
            thumbnailTitle = "",
            thumbnailDescription = "",
            width = 1,
            link = "",
            height = 1,
            weight = 1,
            index = 0
        )

    /**
     * mapAll passes ad.typename as parentTypeName, which is the same field as data.typename, so a
     * null typename ends as "". startDate and endDate go to parseTimestampToMillis without
     * orEmpty. The icon title and description come from the first media entry, not from data.icon.
     */
    private fun toAdEntity(data: DataItem, parentID: String, parentTypeName: String?) =
        UIDataEntity(
            id = buildCompositeId(data.id, parentID),
            parentID = parentID,
            typeName = parentTypeName ?: data.typename.orEmpty(),
            key = data.key.orEmpty(),
            updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
            title = data.title.orEmpty(),
            subtitle = toDisplayString(context, data.subtitle?.toString()),
            isDeepLink = data.isDeepLink ?: false,
            link = data.link.orEmpty(),
            description = data.description.orEmpty(),
            enabled = data.enable ?: false,
            comingSoon = data.comingSoon ?: false,
            icon = data.media?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
            newIcon = data.newMedia?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
            iconTitle = data.media?.firstOrNull()?.title.orEmpty(),
            iconDescription = data.media?.firstOrNull()?.description.orEmpty(),
            thumbnail = data.thumbnail?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps()
                .orEmpty(),
            thumbnailTitle = data.thumbnail?.firstOrNull()?.title.orEmpty(),
            thumbnailDescription = data.thumbnail?.firstOrNull()?.description.orEmpty(),
            width = 1,
            height = 1,
            weight = 1,
            index = 0,
            startDate = parseTimestampToMillis(data.startDate),
            endDate = parseTimestampToMillis(data.endDate),
            ctaLabel = data.ctaLabel
        )

    /**
     * Group row for an adStorefrontContainer. Only id, typename, key, updatedAt, title and enable
     * come from the item; the rest are fixed blanks and 1/1/1/0.
     */
    private fun toAdGroupEntity(data: DataItem) = UIGroupDataEntity(
        id = data.id.orEmpty(),
        typeName = data.typename.orEmpty(),
        key = data.key.orEmpty(),
        updatedAt = parseTimestampToMillis(data.updatedAt.orEmpty()),
        title = data.title.orEmpty(),
        subtitle = "",
        enabled = data.enable ?: false,
        icon = "",
        iconTitle = "",
        iconDescription = "",
        width = 1,
        height = 1,
        weight = 1,
        index = 0
    )

    /**
     * Returns the newest updatedAt seen, the group entities and the item entities, in that order.
     * For an empty input it returns 0L and two empty lists. Items are handled in input order, and
     * that order matters for the final group selection.
     */
    fun mapAll(dataList: List<DataItem>): Triple<Long, List<UIGroupDataEntity>, List<UIDataEntity>> {
        // Item entities are appended by every branch that yields children or standalone rows.
        val shopFrontDataEntityList = mutableListOf<UIDataEntity>()
        // Group entities may hold the same id more than once; the return statement collapses
        // these.
        val shopFrontGroupDataEntityList = mutableListOf<UIGroupDataEntity>()
        // updatedAt of the skipped items
        val time = mutableListOf<Long>()

        // Each item is logged with its typename, title and index before it is dispatched.
        dataList.forEach { item ->
            Timber.d("mapping -- ${item.typename} -- ${item.title} ${item.index}")
            // Dispatch is by exact, case-sensitive typename. A null typename or any unlisted name
            // falls to the else branch.
            when (item.typename) {
                "serviceTile" -> {
                    // For serviceTile, the group row is added before its services. The services
                    // then inherit the tile's layout values.
                    shopFrontGroupDataEntityList.add(
                        toTileGroupEntity(data = item)
                    )

                    // Null services are skipped. Each service copies the tile's width, height and
                    // weight (default 1), its enable and its serviceGroupContainerKey. Its index
                    // falls back to 1 here rather than the 0 used by toTileGroupEntity.
                    item.service?.forEach { service ->
                        if (service != null) {
                            shopFrontDataEntityList.add(
                                element = toServiceTileEntity(
                                    item = service,
                                    parentID = item.id ?: "",
                                    width = item.width ?: 1,
                                    height = item.height ?: 1,
                                    weight = item.weight ?: 1,
                                    index = item.index ?: 1,
                                    enabled = item.enable,
                                    serviceGroupContainerKey = item.serviceGroupContainerKey,
                                    publishedDate = parseTimestampToMillis(item.publishedDate)
                                )
                            )
                        }
                    }
                }
                //CTA BADGE
                "ctaBadgeContainer" -> {
                    // The container's own row gets the container's id; each badge below is
                    // parented to that same id.
                    shopFrontGroupDataEntityList.add(
                        toCtaBadgeGroupEntity(data = item)
                    )

                    // filterNotNull drops null badges, so a list holding only nulls yields a group
                    // row with no children.
                    item.cTABadge?.filterNotNull()?.forEach { badge ->
                        shopFrontDataEntityList.add(
                            element = toCtaBadgeEntity(data = badge, parentID = item.id.orEmpty())
                        )
                    }
                }
                "navigationMenuContainer" -> {
                    // The navigation group takes its position from order, matching how each menu
                    // row below takes its index from its own order.
                    shopFrontGroupDataEntityList.add(
                        toNavigationGroupEntity(data = item)
                    )

                    // Menu rows are parented to the container id. A null item list adds no rows,
                    // but the group row is still kept.
                    item.item?.filterNotNull()?.forEach { menuItem ->
                        shopFrontDataEntityList.add(
                            toNavigationMenuEntity(menuItem, item.id.orEmpty())
                        )
                    }
                }
                "serviceContainer" -> {
                    // Services from every nested container are flattened under the outer item's
                    // id. Unlike serviceGroupContainer, the nested containers get no group rows of
                    // their own.
                    item.serviceContainer?.filterNotNull()?.forEach { containerItem ->
                        containerItem.service?.filterNotNull()?.forEach { service ->
                            shopFrontDataEntityList.add(
                                element = toServiceEntity(
                                    data = service,
                                    parentID = item.id.orEmpty()
                                )
                            )
                        }
                    }

                    // Here the group row is added after its children, the reverse of serviceTile.
                    // This only affects list order, since groups are later picked by id.
                    shopFrontGroupDataEntityList.add(
                        toTileGroupEntity(data = item)
                    )
                }
                //CTA BADGE
                "ctaBadge" -> shopFrontDataEntityList.add(
                    element = toCtaBadgeEntity(data = item, parentID = item.id.orEmpty())
                )
                "genericPlaceholder",
                "genericTab",
                "genericLabel",
                "genericImage",
                "genericButton" -> {
                    // The five generic types all share toDataEntity and yield a single parentless
                    // row each.
                    shopFrontDataEntityList.add(element = toDataEntity(data = item))
                }
                "safetyCenter" -> {
                    // A safetyCenter item yields a single item row and no group row.
                    shopFrontDataEntityList.add(
                        element = toSafetyCenterEntity(data = item)
                    )
                }
                "genericPage" -> item.genericPageRowList?.forEach { row ->
                    if (row != null) {
                        // Each non-null row is parented to the page id. The page's group row is
                        // added only after all rows and buttons.
                        shopFrontDataEntityList.add(
                            element = toPageRowEntity(data = row, parentID = item.id.orEmpty())
                        )

                        //for each button in the row
                        if (!row.genericCtaButtonList.isNullOrEmpty()) {
                            // The isNullOrEmpty check lets the compiler treat the list as non-null
                            // here. Each button is given its own id as parentID, not the row's or
                            // the page's id.
                            row.genericCtaButtonList.filterNotNull().forEach { button ->
                                shopFrontDataEntityList.add(
                                    element = toCtaButtonEntity(
                                        data = button,
                                        parentID = button.id.orEmpty()
                                    )
                                )
                            }
                        }
                    }
                    // The page group uses the tile converter, so its size and icon fields come
                    // from the page item itself.
                    shopFrontGroupDataEntityList.add(
                        toTileGroupEntity(data = item)
                    )
                }
                "promptPanel" -> {
                    // The prompt panel starts from the tile group row, and the copy below replaces
                    // exactly three of its fields.
                    val groupEntity = toTileGroupEntity(data = item)
                    // The icon URL is taken from the first media file, not from item.icon as
                    // toTileGroupEntity uses.
                    val groupIcon =
                        item.media?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty()
                    // For example, terms "T&C" and description "Hi" give "T&C". A null terms with
                    // description "Hi" gives "Hi", and both null give "".
                    val groupDesc =
                        item.terms ?: item.description ?: "" //_subtitle is 'terms and conditions' field
                    // The group's enabled flag carries renderNewStatus rather than item.enable,
                    // defaulting to false.
                    val groupEnabled = item.renderNewStatus ?: false

                    shopFrontGroupDataEntityList.add(
                        groupEntity.copy(
                            subtitle = groupDesc,
                            enabled = groupEnabled,
                            icon = groupIcon
                        )
                    )

                    // Each non-null prompt item becomes a row parented to the panel id, with key
                    // set to the item's id.
                    item.promptPanelItems?.filterNotNull()?.forEach { ppItem ->
                        shopFrontDataEntityList.add(
                            toPromptPanelItemEntity(ppItem, item.id.orEmpty())
                        )
                    }
                }
                "genericPageCtaButton" -> {
                    // A genericPageCtaButton yields a single parentless row and no group row.
                    shopFrontDataEntityList.add(
                        element = toPageCtaButtonEntity(data = item)
                    )
                }
                "adStorefrontContainer" -> {

                    // Null ads are skipped. Every ad is parented to the container id, and the
                    // group row is added after the ads.
                    item.ads?.forEach { ad ->
                        if (ad != null) {
                            shopFrontDataEntityList.add(
                                element = toAdEntity(
                                    data = ad,
                                    parentID = item.id.orEmpty(),
                                    parentTypeName = ad.typename
                                )
                            )
                        }
                    }

                    // The group row for the ad container itself.
                    shopFrontGroupDataEntityList.add(
                        toAdGroupEntity(data = item)
                    )
                }

                //Services Group
                "serviceGroupContainer" -> item.serviceContainers?.filterNotNull()?.forEach { serviceContainerItem ->
                    shopFrontGroupDataEntityList.add(
                        toServiceContainerGroupEntity(serviceContainerItem, item.key.orEmpty())
                    )

                    // This builds a two-level tree: each nested container's group carries the
                    // outer key as parentKey, and its services carry the nested container's id as
                    // parentID. The outer item gets no group row of its own.
                    serviceContainerItem.service?.filterNotNull()?.forEach { service ->
                        shopFrontDataEntityList.add(
                            toServiceEntity(
                                data = service,
                                parentID = serviceContainerItem.id.orEmpty()
                            )
                        )
                    }
                }
                else -> {
                    // Unmatched items are only logged, under the tag SFMAPPER.
                    Timber.tag("SFMAPPER").d("Skipped as for ${item.title ?: item.ctaLabel} :: k=${item.key} :: tn=${item.typename}")
                    // A skipped item still feeds its parsed updatedAt into the returned maximum,
                    // so a change to an unmapped type is still reflected.
                    time.add(parseTimestampToMillis(item.updatedAt.orEmpty()))
                }
            }
        }

        //TODO: to remove duplicates?

        val dedupedList = shopFrontDataEntityList.distinctBy { it.id }
        val dedupedGroupList = shopFrontGroupDataEntityList.distinctBy { it.id }

        // Combines both list maxima with every timestamp from items, groups and skipped entries,
        // spread from a LongArray. For example, items [5, 9], groups [7] and skipped [12] give 12.
        // With no input the spread is empty and maxOf(0L, 0L) gives 0.
        val max = maxOf(
            shopFrontDataEntityList.maxByOrNull { it.updatedAt }?.updatedAt ?: 0L,
            shopFrontGroupDataEntityList.maxByOrNull { it.updatedAt }?.updatedAt ?: 0L,
            *(time + shopFrontDataEntityList.map { it.updatedAt } + shopFrontGroupDataEntityList.map { it.updatedAt }).toLongArray(),
        )

        // Groups are bucketed by id. In each bucket the first entry with a non-blank parentKey is
        // kept, otherwise the last one added. For example, id "c1" added once with parentKey
        // "home" and once with a blank parentKey keeps the "home" entry. Two blank entries keep
        // the later one. The third value is the item list in the order it was built.
        return Triple(
            first = max,
            second = shopFrontGroupDataEntityList.groupBy { listItem ->
            listItem.id
        }.values.map { it.firstOrNull { f -> f.parentKey.isNotBlank() } ?: it.last() },
            third = shopFrontDataEntityList
        )
    }
}
