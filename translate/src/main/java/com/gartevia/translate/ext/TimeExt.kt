/*
 * Helpers that pull a bracketed clock time out of text, and compare or format epoch-millisecond
 * values using the device's default calendar, time zone and locale.
 */
package com.gartevia.translate.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun String.extractTime(): String {
    // Finds the first "(h:m:s)" or "(h:m)" group and trims the parentheses, so "Done (9:05)" gives
    // "9:05"; with no match the result is an empty string.
    val pattern = "\\((\\d{1,2}:\\d{1,2}:\\d{1,2}|\\d{1,2}:\\d{1,2})\\)"
    val matcher = Regex(pattern)
    val matchResult = matcher.find(this)

    return matchResult?.value?.trim('(', ')') ?: ""
}

fun Long.inSameMinute(other: Long): Boolean {
    val calThis = Calendar.getInstance().apply {
        timeInMillis = this@inSameMinute
    }
    val calOther = Calendar.getInstance().apply {
        timeInMillis = other
    }

    // Seconds are never compared, so 10:15:02 and 10:15:59 on the same day count as the same
    // minute.
    return calThis[Calendar.YEAR] == calOther[Calendar.YEAR] &&
            calThis[Calendar.MONTH] == calOther[Calendar.MONTH] &&
            calThis[Calendar.DAY_OF_MONTH] == calOther[Calendar.DAY_OF_MONTH] &&
            calThis[Calendar.HOUR_OF_DAY] == calOther[Calendar.HOUR_OF_DAY] &&
            calThis[Calendar.MINUTE] == calOther[Calendar.MINUTE]
}

fun Long.toHumanTime(): String {
    val calThis = Calendar.getInstance().apply {
        timeInMillis = this@toHumanTime
    }
    val today = Calendar.getInstance()
    // A time from today shows "HH:mm", another day of this year shows "MM-dd HH:mm", and other
    // years show the full date.
    val pattern = when {
        calThis[Calendar.YEAR] == today[Calendar.YEAR] &&
                calThis[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR] ->
            "HH:mm"

        calThis[Calendar.YEAR] == today[Calendar.YEAR] ->
            "MM-dd HH:mm"

        else ->
            "yyyy-MM-dd HH:mm"
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(calThis.time)
}
