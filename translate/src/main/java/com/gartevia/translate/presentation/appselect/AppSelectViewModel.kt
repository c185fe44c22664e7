/*
 * Backs the app selection screen. It loads the installed apps and the packages already active in
 * the bullet repository, tracks the packages the user switches on or off, and saves the result
 * when the user taps Done. The installed list is published both through the allAppList flow and
 * through Compose state. activatedBulletAppList is set only from that list and the package-name
 * set, so it holds installed apps only.
 */
package com.gartevia.translate.presentation.appselect

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.data.vo.chat.BulletApp
import com.gartevia.translate.domain.usecase.appmanager.GetInstallAppsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The selection is kept by package name while the screen is open and written to the bullet
 * table only on Done.
 */
@HiltViewModel
class AppSelectViewModel @Inject constructor(
    private val bulletRepository: BulletRepository,
    private val getInstallAppsUseCase: GetInstallAppsUseCase
) : ViewModel() {

    private val _allAppList = MutableStateFlow<List<BulletApp>>(emptyList())
    val allAppList: StateFlow<List<BulletApp>> = _allAppList.asStateFlow()

    var activatedBulletAppList: List<BulletApp> by mutableStateOf(listOf())
        private set
    var showDone: Boolean by mutableStateOf(false)
        private set
    var loadingInstalledApps: Boolean by mutableStateOf(false)
        private set
    var installedAppList: List<BulletApp> by mutableStateOf(listOf())
        private set

    /**
     * Holds package names rather than app objects, so the stored selection can be read before the
     * installed list has loaded.
     */
    private var activatedPackages: Set<String> = emptySet()

    /**
     * init and loadInstalledApps can finish in either order. Each one rebuilds the active list at
     * its end, so the list is correct once both have run.
     */
    fun init() {
        viewModelScope.launch {
            activatedPackages = bulletRepository.getAllActivatedSuspend().map { it.packageName }.toSet()
            updateActivatedList()
        }
    }

    fun loadInstalledApps() {
        viewModelScope.launch {
            loadingInstalledApps = true
            val apps = getInstallAppsUseCase()
            installedAppList = apps
            _allAppList.value = apps
            loadingInstalledApps = false
            updateActivatedList()
        }
    }

    fun activateApp(app: BulletApp) {
        // Adding a package that is already in the set leaves the set unchanged, but showDone still
        // turns on.
        activatedPackages = activatedPackages + app.packageName
        showDone = true
        updateActivatedList()
    }

    fun deactivateApp(app: BulletApp) {
        activatedPackages = activatedPackages - app.packageName
        showDone = true
        updateActivatedList()
    }

    /**
     * The list is read before the launch, so toggles made after this call do not change what it
     * saves.
     */
    fun onDone() {
        val selected = activatedBulletAppList
        showDone = false
        viewModelScope.launch {
            bulletRepository.updateActivatedApps(selected)
        }
    }

    // The rows are the installed-app objects themselves, so AppSelectList's contains() matches.
    private fun updateActivatedList() {
        activatedBulletAppList = _allAppList.value.filter { it.packageName in activatedPackages }
    }
}
