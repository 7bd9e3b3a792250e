package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.domain.model.ChatChannelInfo

/** Predicate selecting the chat-channel-info entry that matches [channelId]. */
private class RemoveChatChannelInfoPredicate(private val channelId: String) : (ChatChannelInfo) -> Boolean {
    /**
     * Exact, case-sensitive match on channelId only; the entry's other fields are ignored.
     */
    override fun invoke(chatChannelInfo: ChatChannelInfo): Boolean = chatChannelInfo.channelId == channelId
}
