/*
 * Tests AdsPreferences through the shared settings DataStore: the long value a time is stored as,
 * what clearing stores, the flow emitting after a write, and two instances seeing one store. Each
 * test writes before it reads, so it does not depend on values left by another test.
 */
package com.zendavia.sdk.features.data.preferences

import androidx.datastore.preferences.core.longPreferencesKey
import com.zendavia.sdk.features.shared.JedyShared
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotSame
import kotlin.time.Instant
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class AdsPreferencesTest {
    /**
     * Epoch zero as a local date-time; read as UTC it is 0 milliseconds.
     */
    private val epoch = LocalDateTime(1970, 1, 1, 0, 0)

    @Test
    fun `update stores UTC milliseconds under interstitial_capping`() = runBlocking {
        AdsPreferences.create().updatePreferences { it.copy(interstitialLastTimeShown = epoch) }
        // Reads the raw store, bypassing AdsPreferences, to check the key name and encoding
        // directly.
        assertEquals(0L, JedyShared.settingsDataStore.data.first()[longPreferencesKey("interstitial_capping")])
    }

    @Test
    fun `clear stores Long MIN_VALUE, and the flow emits again after a write`() = runBlocking {
        val preferences = AdsPreferences.create()
        preferences.clearPreferences()
        // produceIn buffers emissions in a channel so each receive takes the next one; consume
        // cancels it when the block ends.
        preferences.getPreferenceFlow().produceIn(this).consume {
            val cleared = Instant.fromEpochMilliseconds(Long.MIN_VALUE).toLocalDateTime(TimeZone.UTC)
            assertEquals(cleared, receive().interstitialLastTimeShown)
            preferences.updatePreferences { it.copy(interstitialLastTimeShown = epoch) }
            assertEquals(epoch, receive().interstitialLastTimeShown)
        }
    }

    @Test
    fun `managers share one store, and a null time leaves it as it was`() = runBlocking {
        val writer = AdsPreferences.create()
        val reader = AdsPreferences.create()
        assertNotSame(writer, reader)
        writer.updatePreferences { it.copy(interstitialLastTimeShown = epoch) }
        writer.updatePreferences { it.copy(interstitialLastTimeShown = null) }
        assertEquals(epoch, reader.getPreferences().interstitialLastTimeShown)
    }
}
