/*
 * A FrameLayout that inflates the result ad layout into itself when it is built. It fills the
 * headline and body from a NativeAd and forwards close-button clicks to a listener that can be
 * swapped out.
 */
package com.gartevia.translate.widget.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translate.databinding.AdsLayoutResultBinding

class ResultAdsView : FrameLayout {
    /**
     * Assigned in init during every constructor call, so it is ready before showAds can run.
     */
    private lateinit var binding: AdsLayoutResultBinding

    /**
     * The listener is read when the click happens, so it can be set or changed after construction;
     * while it is null, clicks do nothing.
     */
    var onCloseAdsListener: OnCloseAdsListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // Attaching to this view makes the inflated views its children.
        binding = AdsLayoutResultBinding.inflate(LayoutInflater.from(context), this, true)

        binding.closeAds.setOnClickListener {
            onCloseAdsListener?.onClose()
        }
    }

    fun showAds(ad: NativeAd) {
        binding.headline.text = ad.headline
        binding.body.text = ad.body
    }

}
