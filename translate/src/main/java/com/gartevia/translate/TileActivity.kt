/*
 * Runs one of three branches on first creation. It sends the user to the system overlay settings,
 * asks for a screen-capture grant through captureLauncher, or starts the bubble at once. A granted
 * intent is stored in the injected MediaProjectionIntentHolder, so a later launch that finds an
 * intent already held skips the prompt. The activity finishes on every branch; on the capture
 * branch it finishes only once the result arrives.
 */
package com.gartevia.translate

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.service.FloatService
import com.gartevia.translate.service.MediaProjectionIntentHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Started by the quick-settings tile while the bubble is off: gets the overlay permission and the
 * screen-capture grant, then starts the bubble in the last used translate type.
 */
@AndroidEntryPoint
class TileActivity : Hilt_TileActivity() {

    @Inject
    lateinit var localConfig: LocalConfig

    @Inject
    lateinit var mediaProjectionIntentHolder: MediaProjectionIntentHolder

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. A cancelled result or one with no data leaves the holder
     * untouched and only shows a hint.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            mediaProjectionIntentHolder.mediaProjectionIntent = result.data
            startBubble()
        } else {
            Toast.makeText(this, R.string.main_media_projection_not_granted_hint, Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance skips the checks, so recreation while the capture dialog is open
        // doesn't launch a second prompt. The pending result still reaches captureLauncher.
        if (savedInstanceState != null) return
        when {
            !Settings.canDrawOverlays(this) -> {
                Toast.makeText(this, R.string.main_overlay_permission_hint, Toast.LENGTH_LONG).show()
                // The package: URI opens this app's own overlay settings page. The activity
                // finishes without waiting, so the tile must be tapped again after granting.
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
                finish()
            }
            mediaProjectionIntentHolder.mediaProjectionIntent == null -> {
                val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                captureLauncher.launch(manager.createScreenCaptureIntent())
            }
            else -> {
                startBubble()
                finish()
            }
        }
    }

    // Type 0 means no type has been chosen yet; the bubble starts in fullscreen mode then.
    private fun startBubble() {
        val type = localConfig.translateType
        startFloatServiceFor(this, if (type == 0) FloatService.TRANSLATE_TYPE_FULLSCREEN else type)
    }
}
