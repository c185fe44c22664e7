/*
 * Draws the home screen from state read off MainViewModel and turns taps into view-model updates,
 * navigation routes or FloatService intents. Starting the bubble passes a permission chain: first
 * overlay permission, then, on Android 13 and later, notification permission. After that,
 * startBubble hands the translate type to startFloatServiceFor. Stopping sends FloatService an
 * intent with the stop extra and clears the showing flag in the view model. OfferSection picks at
 * most one offer card for non-pro users, while LanguageCard places its children through
 * ConstraintLayout references and constraint objects.
 */
package com.gartevia.translate.presentation.home.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.service.FloatService
import com.gartevia.translate.widget.SpecialOfferSection

/**
 * The home tab: the floating-bubble switch with its language pair, translate type and scan mode,
 * the offline and AI toggles, and the offers shown to users who are not pro.
 */
@Composable
fun MainPage(
    navController: NavController,
    onShowRateUs: () -> Unit,
) {
    // hiltViewModel ties the view model to the current navigation destination, so its state
    // survives recomposition while this route stays on the back stack.
    val viewModel: MainViewModel = hiltViewModel()
    val context = LocalContext.current
    // The screen must be hosted directly by an Activity, because purchases are started with it.
    val activity = context as Activity

    // LaunchedEffect(Unit) runs each time the composable enters composition. The inited check
    // keeps init from running again when the screen returns while the same view model is still
    // alive.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init(context)
        }
    }

    // After the notification prompt the bubble starts whatever the answer. A denial only adds a
    // hint, which the view model records so that later denials pass silently.
    val notificationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted && !viewModel.notificationDeniedHintShowed()) {
            Toast.makeText(context, R.string.main_notification_denied_hint, Toast.LENGTH_LONG).show()
            viewModel.updateNotificationDeniedHintShowed()
        }
        startBubble(context, viewModel.translateType)
    }

    // Without overlay permission the user is sent to the system settings screen and the bubble
    // does not start. Nothing here resumes the start when that screen closes, so another tap is
    // needed. On API 33 and above, a missing notification permission goes through the launcher,
    // whose callback starts the bubble. Otherwise the bubble starts at once.
    val onClickStart = {
        if (!Settings.canDrawOverlays(context)) {
            Toast.makeText(context, R.string.main_overlay_permission_hint, Toast.LENGTH_LONG).show()
            // The package: URI opens the overlay setting for this app directly rather than the
            // full list of apps.
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            startBubble(context, viewModel.translateType)
        }
    }
    // The stop request reaches FloatService as an intent extra. The view model's showing flag is
    // cleared right away without waiting for the service.
    val onClickStop = {
        context.startService(Intent(context, FloatService::class.java).putExtra(FloatService.BUNDLE_STOP, true))
        viewModel.stopShowFloat()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 96.dp)
    ) {
        // The hint dot shows until the user guide has been opened once. The flag is stored before
        // navigating, so the dot is gone when the user comes back.
        MainPageHeader(
            isPro = viewModel.billingStatus.isPro(),
            showHintIndicator = !viewModel.userGuideShowed,
            onClickSettings = { navController.navigate("settings") },
            onClickHint = {
                viewModel.updateUserGuideShowed()
                navController.navigate("user_guide")
            }
        )

        Column(
            modifier = Modifier.padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // The Activity is passed down so offer purchases can launch billing flows from this
            // screen.
            OfferSection(viewModel = viewModel, activity = activity, navController = navController, onShowRateUs = onShowRateUs)

            // isFrom is 1 for the source circle and 0 for the target, so the source tap builds
            // language?isFrom=1&type=0. type is 0 in both routes.
            LanguageCard(
                viewModel = viewModel,
                onClickFrom = { navController.navigate("language?isFrom=%d&type=%d".format(1, 0)) },
                onClickTo = { navController.navigate("language?isFrom=%d&type=%d".format(0, 0)) },
                onClickStartStop = StartStopClick(viewModel.isFloatShowing, onClickStop, onClickStart)
            )

            // The view model is updated before any restart, so the stored type and the type sent
            // to the service agree.
            TranslateTypeSection(
                selectedType = viewModel.translateType,
                onSelect = { type ->
                    viewModel.updateTranslateType(type)
                    // A running bubble switches to the chosen type at once.
                    if (viewModel.isFloatShowing) {
                        startBubble(context, type)
                    }
                }
            )

            // Adding a mode leaves for the scan_mode route. Selecting and deleting act on the view
            // model in place, and only selection gets the Context.
            ScanModeSection(
                scanModeList = viewModel.scanModeList,
                selected = viewModel.selectedScanMode,
                isPro = viewModel.billingStatus.isPro(),
                onSelect = { viewModel.updateScanMode(context, it) },
                onDelete = { viewModel.deleteScanMode(it) },
                onAdd = { navController.navigate("scan_mode") }
            )
        }
    }
}

/**
 * The permission callback, the start tap and a live type change all start the bubble through here,
 * so each path gets the same fallback for type 0.
 */
private fun startBubble(context: Context, translateType: Int) {
    // Type 0 means no mode has been chosen yet; the bubble starts in fullscreen mode then.
    startFloatServiceFor(context, if (translateType == 0) FloatService.TRANSLATE_TYPE_FULLSCREEN else translateType)
}

@Composable
private fun OfferSection(
    viewModel: MainViewModel,
    activity: Activity,
    navController: NavController,
    onShowRateUs: () -> Unit
) {
    // Pro users see no offer card at all, and the early return skips reading any offer state.
    if (viewModel.billingStatus.isPro()) {
        return
    }
    // The values are read once into locals so the when below tests and uses the same values. Doing
    // so also lets Kotlin smart-cast them to non-null.
    val promotionVO = viewModel.promotionVO
    val specialOfferVO = viewModel.specialOfferVO
    val specialOfferProductDetails = viewModel.specialOfferProductDetails
    // Priority order: a promotion wins, then the special offer, then the feedback discount, and
    // the upgrade hint last. A user with both a promotion and a special offer sees only the
    // promotion.
    when {
        promotionVO != null -> MainPromotionSection(
            countDown = viewModel.promotionCountDown,
            details = viewModel.promotionProductDetails,
            onPurchase = { viewModel.purchase(activity, it) }
        )
        // The special offer shows only once both its data and its product details are loaded,
        // since the purchase needs the details.
        specialOfferVO != null && specialOfferProductDetails != null -> SpecialOfferSection(
            remainingTime = viewModel.specialOfferCountDown,
            saveDiscount = specialOfferVO.saveDiscount,
            originalPrice = specialOfferVO.originalPrice,
            specialPrice = specialOfferVO.specialPrice,
            onUpgrade = { viewModel.purchase(activity, specialOfferProductDetails) }
        )
        // The upgrade tap does nothing while feedbackDiscountProductDetails is still null.
        viewModel.showFeedbackDiscount -> FeedbackDiscountSection(
            countDown = viewModel.feedbackDiscountCountDown,
            unlocked = viewModel.feedbackDiscountUnlocked,
            onUnlock = onShowRateUs,
            onUpgrade = {
                viewModel.feedbackDiscountProductDetails?.let { viewModel.purchase(activity, it) }
            }
        )
        else -> MainProHint(onClickHint = { navController.navigate("upgrade") })
    }
}

/**
 * The feedback discount is locked until the user has answered the rate-us dialog.
 */
@Composable
private fun FeedbackDiscountSection(
    countDown: String,
    unlocked: Boolean,
    onUnlock: () -> Unit,
    onUpgrade: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        Text(
            text = stringResource(id = R.string.main_feedback_sku_name),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(id = R.string.main_feedback_hint),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(id = R.string.main_feedback_ends_in),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = countDown,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // One button serves both states. Its action and its label are picked from the same
        // unlocked flag, so they always match.
        Button(onClick = if (unlocked) onUpgrade else onUnlock) {
            Text(
                text = stringResource(
                    id = if (unlocked) R.string.main_feedback_upgrade else R.string.main_feedback_unlock
                )
            )
        }
    }
}

/**
 * The language pair card; the constraint objects place the two language circles at the top
 * corners, the switch between them, the names below them, the offline and AI toggles below the
 * names and the start/stop button at the bottom.
 */
@Composable
private fun LanguageCard(
    viewModel: MainViewModel,
    onClickFrom: () -> Unit,
    onClickTo: () -> Unit,
    onClickStartStop: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the switch icon's rotation in degrees, starting at 0. It is remembered so the angle
    // survives recomposition, and it is handed with the coroutine scope to the switch click
    // handler.
    val degrees = remember { Animatable(0f) }
    val languageFrom = viewModel.languageFrom
    val languageTo = viewModel.languageTo

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        // There is one reference per child. The constraint objects take them as anchors; for
        // example, the switch icon is placed against fromIcon and toIcon, and the button against
        // offlineSection.
        val (fromIcon, toIcon, switchIcon, fromLabel, toLabel, offlineSection, startStop) = createRefs()

        LanguageCircle(
            modifier = Modifier.constrainAs(fromIcon, TopStartConstraints),
            language = languageFrom,
            onClick = onClickFrom
        )
        LanguageCircle(
            modifier = Modifier.constrainAs(toIcon, TopEndConstraints),
            language = languageTo,
            onClick = onClickTo
        )
        // The tint shows whether switching is allowed. The click handler stays attached either way
        // and receives the switchable flag together with both languages.
        Icon(
            painter = painterResource(id = R.drawable.ic_language_switch),
            contentDescription = "switch",
            tint = if (viewModel.switchable) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
            modifier = Modifier
                .constrainAs(switchIcon, FromToIconConstraints(fromIcon, toIcon))
                .size(36.dp)
                .rotate(degrees.value)
                .clip(CircleShape)
                .clickable(
                    onClick = SwitchClick(
                        viewModel.switchable, degrees, scope,
                        { from, to -> viewModel.switchLanguage(from, to) },
                        languageFrom, languageTo
                    )
                )
        )
        LanguageName(
            modifier = Modifier.constrainAs(fromLabel, FromIconBelowConstraints(fromIcon)),
            language = languageFrom
        )
        LanguageName(
            modifier = Modifier.constrainAs(toLabel, ToIconBelowConstraints(toIcon)),
            language = languageTo
        )
        Row(
            modifier = Modifier.constrainAs(offlineSection, FromLabelConstraints(fromLabel)),
            horizontalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // Offline mode needs both languages to support it. If the callback runs while it is
            // unavailable, it shows a toast and returns without changing the mode.
            val offlineAvailable = languageFrom.offlineAvailable && languageTo.offlineAvailable
            MainSettingsItem(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_offline,
                titleText = stringResource(id = R.string.main_offline_mode),
                desText = stringResource(id = R.string.main_offline_mode_hint),
                isOn = viewModel.offlineMode,
                enable = offlineAvailable,
                onChangeStatus = { on ->
                    if (!offlineAvailable) {
                        Toast.makeText(context, R.string.main_language_offline_not_available_hint, Toast.LENGTH_SHORT).show()
                        return@MainSettingsItem
                    }
                    if (on) {
                        // Turning the mode on checks each language against the downloaded list.
                        // From en to zh-TW with [en, zh] downloaded, nothing is missing. With only
                        // [en], zh-TW is queued for download. The mode is switched on even while
                        // downloads are still running.
                        val missing = listOf(languageFrom, languageTo).filter {
                            !isModelDownloaded(viewModel.downloadedLanguageList, it)
                        }
                        if (missing.isNotEmpty()) {
                            missing.forEach { viewModel.downloadOfflineLanguage(it) }
                            Toast.makeText(context, R.string.main_language_offline_downloading, Toast.LENGTH_SHORT).show()
                        }
                    }
                    viewModel.updateOfflineMode(on)
                }
            )
            // A state of 0 hides the AI toggle. A state of 1 makes it pro-only, and any other
            // value opens it to everyone. With state 1 and no pro, aiEnabled is false, so a tap
            // only shows a toast.
            if (viewModel.aiTranslationState != 0) {
                val aiEnabled = viewModel.aiTranslationState != 1 || viewModel.billingStatus.isPro()
                MainSettingsItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.ic_ai_translation,
                    titleText = stringResource(id = R.string.main_language_ai_translation),
                    desText = stringResource(id = R.string.main_language_ai_translation_tips_des),
                    isOn = viewModel.useAITranslation,
                    enable = aiEnabled,
                    onChangeStatus = { on ->
                        if (aiEnabled) {
                            viewModel.updateUseAITranslation(on)
                        } else {
                            Toast.makeText(context, R.string.main_language_ai_translation_pro_only_hint, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            }
        }
        // The button's color and label both follow isFloatShowing, matching the start or stop
        // action it was given.
        Button(
            onClick = onClickStartStop,
            modifier = Modifier
                .constrainAs(startStop, OfflineSectionConstraints(offlineSection))
                .height(60.dp),
            shape = RoundedCornerShape(30.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (viewModel.isFloatShowing) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            )
        ) {
            Text(
                text = stringResource(id = if (viewModel.isFloatShowing) R.string.main_stop else R.string.main_start),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Offline models are stored under the base language code (zh-TW is stored as zh).
 */
private fun isModelDownloaded(downloaded: List<String>, language: LanguageVO): Boolean {
    // substringBefore returns the whole code when it contains no '-', so for en both checks test
    // en.
    return downloaded.contains(language.code) || downloaded.contains(language.code.substringBefore('-'))
}

@Composable
private fun LanguageCircle(modifier: Modifier, language: LanguageVO, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The circle shows the language code in capitals; for example, en is shown as EN.
        Text(
            text = language.code.uppercase(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

@Composable
private fun LanguageName(modifier: Modifier, language: LanguageVO) {
    // The name has a fixed width of 120dp, one line and an ellipsis. An empty regional name falls
    // back to the plain name.
    Text(
        modifier = modifier.width(120.dp),
        text = language.nameInCurrentRegion.ifEmpty { language.name },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center
    )
}

/**
 * Type 1 is fullscreen, 2 partial and 3 auto translation, as FloatService reads them.
 */
@Composable
private fun TranslateTypeSection(selectedType: Int, onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        // Each triple holds a type, an icon and a title. A selected type matching none of the
        // three, such as 0 before one is chosen, leaves every card unhighlighted.
        listOf(
            Triple(FloatService.TRANSLATE_TYPE_FULLSCREEN, R.drawable.ic_float_fullscreen, R.string.float_window_fullscreen_translate),
            Triple(FloatService.TRANSLATE_TYPE_PARTIAL, R.drawable.ic_float_aim, R.string.float_window_partial_translate),
            Triple(FloatService.TRANSLATE_TYPE_AUTO, R.drawable.ic_float_auto, R.string.float_window_auto_translate)
        ).forEach { (type, icon, title) ->
            val selected = type == selectedType
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(24.dp))
                    .background(
                        if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLowest
                    )
                    .clickable { onSelect(type) }
                    .padding(vertical = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(id = title),
                    tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = stringResource(id = title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
private fun ScanModeSection(
    scanModeList: List<ScanMode>,
    selected: ScanMode,
    isPro: Boolean,
    onSelect: (ScanMode) -> Unit,
    onDelete: (ScanMode) -> Unit,
    onAdd: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(vertical = 12.dp)
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 9.dp),
            text = stringResource(id = R.string.main_mode_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        scanModeList.forEach { scanMode ->
            val (title, des) = scanModeTexts(scanMode)
            // Modes are compared by id, not by instance, so a separately built object with the
            // same id still shows as checked.
            val checked = scanMode.id == selected.id
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(scanMode) }
                    .padding(horizontal = 24.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = if (checked) R.drawable.ic_mode_checked else R.drawable.ic_mode_uncheck),
                    contentDescription = if (checked) "checked" else "unchecked",
                    tint = if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(24.dp)
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp)
                ) {
                    Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
                    // Custom modes get an empty description from scanModeTexts, so only their name
                    // line appears.
                    if (des.isNotEmpty()) {
                        Text(text = des, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
                    }
                }
                // Only custom modes get a delete button, plus a pro marker for non-pro users.
                // Built-in modes show neither.
                if (!isBuiltInMode(scanMode)) {
                    if (!isPro) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_mode_pro_hint),
                            contentDescription = "pro",
                            tint = MaterialTheme.colorScheme.tertiary,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mode_delete),
                        contentDescription = "delete",
                        tint = MaterialTheme.colorScheme.outline,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .clickable { onDelete(scanMode) }
                            .padding(6.dp)
                    )
                }
            }
        }
        TextButton(
            modifier = Modifier.padding(horizontal = 12.dp),
            onClick = onAdd
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_mode_add),
                contentDescription = "add",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = stringResource(id = R.string.main_mode_add_hint))
        }
    }
}

/**
 * Compares the mode's id with freshly built instances of the four built-in modes. Any other id
 * counts as user-created.
 */
private fun isBuiltInMode(scanMode: ScanMode): Boolean {
    return scanMode.id == ScanMode.standardMode().id ||
        scanMode.id == ScanMode.horizontalComicMode().id ||
        scanMode.id == ScanMode.verticalComicMode().id ||
        scanMode.id == ScanMode.subtitleMode().id
}

@Composable
private fun scanModeTexts(scanMode: ScanMode): Pair<String, String> {
    // Built-in ids map to localized title and description pairs. Custom modes fall through to
    // their stored name with an empty description.
    return when (scanMode.id) {
        ScanMode.standardMode().id ->
            stringResource(R.string.main_mode_standard_mode) to stringResource(R.string.main_mode_standard_mode_des)
        ScanMode.horizontalComicMode().id ->
            stringResource(R.string.main_mode_horizontal_comic_mode) to stringResource(R.string.main_mode_horizontal_comic_mode_des)
        ScanMode.verticalComicMode().id ->
            stringResource(R.string.main_mode_vertical_comic_mode) to stringResource(R.string.main_mode_vertical_comic_mode_des)
        ScanMode.subtitleMode().id ->
            stringResource(R.string.main_mode_subtitle_mode) to stringResource(R.string.main_mode_subtitle_mode_des)
        else -> scanMode.name to ""
    }
}
