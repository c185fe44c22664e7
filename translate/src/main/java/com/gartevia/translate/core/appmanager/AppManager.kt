/*
 * Lists launcher activities from the package manager, dropping this app's own entries, keeping the
 * first entry per package and sorting by label. sortedBy loads both labels in each comparison.
 * getLabel uses the same label lookup for display.
 */
package com.gartevia.translate.core.appmanager

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The installed apps that can be launched, by label.
 */
class AppManager @Inject constructor(@ApplicationContext private val context: Context) {

    fun getInstalledApps(): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val packageManager = context.packageManager
        return packageManager.queryIntentActivities(intent, 0)
            .filter { it.activityInfo.packageName != context.packageName }
            .distinctBy { it.activityInfo.packageName }
            .sortedBy { it.loadLabel(packageManager).toString() }
    }

    fun getLabel(info: ResolveInfo): String = info.loadLabel(context.packageManager).toString()
}
