/*
 * Maps the ads entry of a Preferences DataStore to and from AdsPreferences, storing the
 * interstitial time as UTC epoch milliseconds. Reads go through getPreferenceFlow, and writes do a
 * read-modify-write inside dataStore.edit, so the update lambda sees the currently stored value.
 */
package com.zendavia.sdk.features.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.zendavia.sdk.features.data.preferences.AdsPreferencesKeys.INTERSTITIAL_LAST_TIME_SHOWN
import com.zendavia.sdk.features.shared.JedyShared

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import kotlin.time.Instant

internal class AdsPreferencesManager(
    private val dataStore: DataStore<Preferences> = JedyShared.settingsDataStore
) : JedyPreference<AdsPreferences> {

    override suspend fun getPreferences(): AdsPreferences {
        return super.getPreferences()
    }

    override fun getPreferenceFlow(): Flow<AdsPreferences> {
        return dataStore.data.map { preferences ->
            val interstitialLastTimeShown =
                preferences[INTERSTITIAL_LAST_TIME_SHOWN]
                    ?.let {
                        // Stored millis are read back as UTC wall time, matching the
                        // toInstant(UTC) conversion on write; for example, 0 becomes
                        // 1970-01-01T00:00.
                        Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC)
                    }

            AdsPreferences(
                interstitialLastTimeShown = interstitialLastTimeShown
            )
        }
    }

    override suspend fun updatePreferences(update: (AdsPreferences) -> AdsPreferences) {
        dataStore.edit { preferences ->
            val updated = update(AdsPreferences(preferences[INTERSTITIAL_LAST_TIME_SHOWN]?.let {
                Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC)
            }))

            // A null result leaves the stored key untouched, so an update can set the time but
            // never remove it.
            updated.interstitialLastTimeShown?.let {
                preferences[INTERSTITIAL_LAST_TIME_SHOWN] = it.toInstant(TimeZone.UTC).toEpochMilliseconds()
            }

        }
    }

    override suspend fun clearPreferences() {
        dataStore.edit { preferences ->
            preferences[INTERSTITIAL_LAST_TIME_SHOWN] = Long.MIN_VALUE
        }
    }
}
