/*
 * Shows a screen where the user picks apps from the installed list and switches each one on or off
 * through AppSelectViewModel. Installed apps are reloaded on every resume and after the
 * install-apps permission is granted, and init runs once. If the full list is empty, an empty page
 * with a permission button appears instead.
 */
package com.gartevia.translate.presentation.appselect

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.translate.compable.ComposableLifecycle
import com.gartevia.translate.presentation.appselect.widget.AppSelectHeader
import timber.log.Timber

@Composable
internal fun AppSelectRoute(onBack: () -> Unit, onDone: () -> Unit) {
    AppSelectScreen(onBack, onDone)
}

@Composable
internal fun AppSelectScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    model: AppSelectViewModel = hiltViewModel()
) {
    // Collection is lifecycle-aware, so this state stops updating while the screen is below
    // STARTED; the activated list is read from the model without collecting.
    val allAppList by model.allAppList.collectAsStateWithLifecycle()
    val activatedAppList = model.activatedBulletAppList

    // If the permission is denied, nothing reloads and the empty page stays.
    val requestGetInstallAppsPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                Timber.d("Permission granted, load apps")
                model.loadInstalledApps()
            }
        }

    // Reloading on each resume picks up apps installed or removed while the screen was in the
    // background.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("OnResume, load apps")
            model.loadInstalledApps()
        }
    }

    // The Unit key runs init once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { model.init() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        // model.onDone runs before the caller's onDone, so the model finishes its work before the
        // screen is left.
        AppSelectHeader(model.showDone, onBack = onBack, onDone = {
            model.onDone()
            onDone()
        })
        if (allAppList.isNotEmpty()) {
            AppSelectList(
                modifier = Modifier.fillMaxSize(),
                activeAppList = activatedAppList,
                appList = allAppList,
                onDeactivate = {
                    model.deactivateApp(it)
                },
                onActivate = {
                    model.activateApp(it)
                }
            )
        } else {
            AppSelectEmptyPage(
                model.loadingInstalledApps,
                model.installedAppList,
                onGrantPermission = {
                    requestGetInstallAppsPermission.launch("com.android.permission.GET_INSTALLED_APPS")
                },
            )
        }
    }
}
