/*
 * Holds two mutable lists of IPStatus entries, backup and ex.
 */
package com.gartevia.translate.data.vo.translate

data class IPServerStatus(
    val backupStatusList: ArrayList<IPStatus>,
    val exStatusList: ArrayList<IPStatus>
)
