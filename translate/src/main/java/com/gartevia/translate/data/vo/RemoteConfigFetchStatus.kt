/*
 * Lists four fetch states, with no data attached to any of them.
 */
package com.gartevia.translate.data.vo

enum class RemoteConfigFetchStatus {
    IDLE,
    FETCHING,
    SUCCEED,
    FAILED
}
