/*
 * Shows a picker hint page until the view model holds a selected image URI, then a preview page
 * driven by that URI, the view model's text list and scan mode. Every preview setting change is
 * passed to the view model together with the current context, and saving leaves the screen.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun ScanModeScreen(
    navController: NavController
){
    // hiltViewModel scopes this instance to the current navigation back-stack entry, so its state
    // outlives recompositions of this screen.
    val vm: ScanModeViewModel = hiltViewModel()
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        // The branch is re-evaluated on recomposition, so the preview appears only once
        // selectedUri is non-null.
        if(vm.selectedUri == null){
            ScanModeHintPage(
                onBack = {
                    navController.navigateUp()
                }
            ){ selectedUri ->
                vm.updateSelectedPicto(context, selectedUri ,)
            }
        }else{
            // The non-null assertion is valid only because this is the else branch of the null
            // check above.
            ScanModePreviewPage(
                uri = vm.selectedUri!!,
                textList = vm.textList,
                scanMode = vm.scanMode,
                onBack = {
                    navController.navigateUp()
                },
                onSpaceLimitRatioChanged = {
                    vm.updateSpaceRatio(context, it)
                },
                onTextSizeRatioChanged = {
                    vm.updateTextSizeRatio(context, it)
                },
                onIgnoreLineStartChanged = {
                    vm.updateIgnoreLineStart(context, it)
                },
                onTextTop2BottomChanged = {
                    vm.updateTextTop2Bottom(context, it)
                },
                onSplitEveryLineChanged = {
                    vm.updateSplitEveryLine(context, it)
                },
                onExpandBackgroundChanged = {
                    vm.updateExpandBackground(context, it)
                },
                onSave = { name ->
                    vm.save(name)
                    navController.navigateUp()
                },
                onNavToUpgrade = {
                    navController.navigate("upgrade")
                }
            )
        }
    }
}
