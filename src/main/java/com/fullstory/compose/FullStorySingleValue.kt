package com.fullstory.compose

/**
 * The one string value that [FullStoryClass], [FullStoryId] and [FullStoryTag] report.
 */
internal abstract class FullStorySingleValue(val value: String)
