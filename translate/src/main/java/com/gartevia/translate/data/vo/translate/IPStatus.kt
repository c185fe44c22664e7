/*
 * Pairs an address string with a time value that can be changed.
 */
package com.gartevia.translate.data.vo.translate

data class IPStatus(
    val ipAddress: String,
    var time: Long,
)
