/*
 * Holds the persisted interstitial display time; create() supplies an AdsPreferencesManager behind
 * JedyPreference.
 */
package com.zendavia.sdk.features.data.preferences

import kotlinx.datetime.LocalDateTime

internal data class AdsPreferences(
    val interstitialLastTimeShown: LocalDateTime? = null
) {
    companion object {
        fun create(): JedyPreference<AdsPreferences> = AdsPreferencesManager()
    }
}
