package com.gartevia.translate

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.gartevia.translate.service.FloatService
import com.gartevia.translate.service.MediaProjectionIntentHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks for the screen-capture grant for FloatService. A granted result is kept in the holder;
 * either way FloatService is told that the request is over, so its wait ends.
 */
@AndroidEntryPoint
class RecordPermissionActivity : Hilt_RecordPermissionActivity() {

    @Inject
    lateinit var intentHolder: MediaProjectionIntentHolder

    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before it reaches STARTED.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            intentHolder.mediaProjectionIntent = result.data
        }
        startService(
            Intent(this, FloatService::class.java).putExtra(FloatService.BUNDLE_UPDATE_INTENT, true)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the pending result still reaches the launcher,
        // so launching again would ask twice.
        if (savedInstanceState == null) {
            val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            captureLauncher.launch(manager.createScreenCaptureIntent())
        }
    }
}
