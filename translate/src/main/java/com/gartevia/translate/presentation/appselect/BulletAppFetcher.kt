/*
 * Coil fetcher that turns a BulletApp into its application icon, read from the package manager by
 * package name. Once the nested factory is registered with an image loader, it builds one fetcher
 * per request.
 */
package com.gartevia.translate.presentation.appselect

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import com.gartevia.translate.data.vo.chat.BulletApp

/**
 * Loads the launcher icon of a [BulletApp], the image model of the app select rows.
 */
class BulletAppFetcher(
    private val bulletApp: BulletApp,
    private val options: Options,
) : Fetcher {

    /**
     * The icon is returned unsampled, at whatever size the package manager provides.
     */
    override suspend fun fetch(): FetchResult = DrawableResult(
        drawable = options.context.packageManager.getApplicationIcon(bulletApp.packageName),
        isSampled = false,
        dataSource = DataSource.DISK,
    )

    class Factory : Fetcher.Factory<BulletApp> {
        override fun create(data: BulletApp, options: Options, imageLoader: ImageLoader): Fetcher =
            BulletAppFetcher(data, options)
    }
}
