package com.gartevia.translate

import coil.ImageLoader
import coil.ImageLoaderFactory
import com.gartevia.translate.presentation.appselect.BulletAppFetcher
import dagger.hilt.android.HiltAndroidApp

/**
 * Because this Application implements ImageLoaderFactory, Coil calls newImageLoader once, lazily,
 * to build its shared loader.
 */
@HiltAndroidApp
class BubbleApplication : Hilt_BubbleApplication(), ImageLoaderFactory {

    /** App icons in the app select and chat lists are loaded from their BulletApp. */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).components { add(BulletAppFetcher.Factory()) }.build()
}
