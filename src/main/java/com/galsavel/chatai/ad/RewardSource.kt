package com.galsavel.chatai.ad

/**
 * Which ad unit a held reward ad came from: the priority (high-floor) unit or the default one.
 */
enum class RewardSource {
    PRIORITY,
    DEFAULT,
}
