package com.gartevia.translate.service.chat.strategy

import android.content.Context
import android.content.pm.PackageManager
import com.gartevia.translate.data.vo.chat.InvisNotification

/**
 * Turns the fields of a chat app's notification into an [InvisNotification].
 */
interface NotificationStrategy {
    /**
     * Any field may be null. Each implementation chooses its own fallback.
     */
    fun recompose(
        context: Context,
        packageName: String?,
        title: String?,
        conversationTitle: String?,
        text: String?,
        time: Long,
    ): InvisNotification
}

/**
 * The app's label, or the package name when it is not installed.
 */
internal fun appLabel(context: Context, packageName: String): String = try {
    // Only NameNotFoundException is caught. For example, an uninstalled package yields its own
    // name as the label.
    val pm = context.packageManager
    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}
