package com.galsavel.chatai.ad

/**
 * Whether a reward slot has a load in flight.
 */
enum class RewardState {
    LOADING,
    FINISHED,
}
