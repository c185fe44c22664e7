package com.gartevia.translate.widget.ads

interface OnCloseAdsListener {
    fun onClose()
}
