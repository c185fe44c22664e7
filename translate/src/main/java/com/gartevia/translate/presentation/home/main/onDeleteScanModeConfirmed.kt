package com.gartevia.translate.presentation.home.main

/**
 * Called after a scan mode deletion is confirmed; the result is ignored.
 */
internal fun MainViewModel.onDeleteScanModeConfirmed(deleted: Boolean) {
    // The deletion result needs no further handling here.
}
