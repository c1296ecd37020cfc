/*
 * Runs a command-line demo: with no argument it only prints the stored preferences; "clear" clears
 * them first; any other argument is parsed as a date-time and stored before printing.
 */
package com.zendavia.sdk.features.data.preferences

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime

fun main(args: Array<String>) = runBlocking {
    val preferences = AdsPreferences.create()
    when (val argument = args.firstOrNull()) {
        null -> Unit
        "clear" -> preferences.clearPreferences()
        else -> preferences.updatePreferences { it.copy(interstitialLastTimeShown = LocalDateTime.parse(argument)) }
    }
    println(preferences.getPreferences())
}
