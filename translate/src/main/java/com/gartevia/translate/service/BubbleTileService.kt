/*
 * Keeps a Quick Settings tile in step with whether FloatService is running, and lets a tap toggle
 * it. When the tile starts or stops listening or is added, it asks isServiceRunning and marks the
 * tile active or inactive. A tap on an active tile stops FloatService, and a tap on any other
 * state opens TileActivity and collapses the panel. onStartCommand lets a caller set the state
 * directly through an "active" boolean extra.
 */
package com.gartevia.translate.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.gartevia.translate.TileActivity
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.ext.isServiceRunning

class BubbleTileService : TileService() {

    override fun onStartListening() {
        super.onStartListening()
        // Re-checked each time listening starts because FloatService may have started or stopped
        // while the panel was closed; qsTile can be null, so each write is null-safe.
        val serviceRunning = isServiceRunning(this, FloatService::class.java.name)
        qsTile?.state = when (serviceRunning) {
            true -> Tile.STATE_ACTIVE
            false -> Tile.STATE_INACTIVE
        }
        qsTile?.updateTile()
    }

    override fun onStopListening() {
        val serviceRunning = isServiceRunning(this, FloatService::class.java.name)
        qsTile?.state = when (serviceRunning) {
            true -> Tile.STATE_ACTIVE
            false -> Tile.STATE_INACTIVE
        }
        qsTile?.updateTile()
        super.onStopListening()
    }

    override fun onTileAdded() {
        super.onTileAdded()
        val serviceRunning = isServiceRunning(this, FloatService::class.java.name)
        qsTile?.state = when (serviceRunning) {
            true -> Tile.STATE_ACTIVE
            false -> Tile.STATE_INACTIVE
        }
        qsTile?.updateTile()
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
    }

    override fun onClick() {
        super.onClick()
        Analytics.logTileClick()
        // The branch goes by the tile's shown state, not a fresh service check, so it relies on
        // the state last set by the listening, add and start-command paths.
        qsTile?.let { tile ->
            when (tile.state) {
                Tile.STATE_ACTIVE -> {
                    val intent = Intent(this, FloatService::class.java)
                    stopService(intent)
                }

                else -> {
                    // From API 34 startActivityAndCollapse takes a PendingIntent; older versions
                    // take a plain Intent, which needs FLAG_ACTIVITY_NEW_TASK because it is
                    // started from a service rather than an activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val intent =
                            PendingIntent.getActivity(
                                this,
                                0,
                                Intent(this, TileActivity::class.java),
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        startActivityAndCollapse(intent)
                    } else {
                        val intent = Intent(this, TileActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        @Suppress("DEPRECATION")
                        startActivityAndCollapse(intent)
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent and a missing extra both count as inactive.
        val isActive = intent?.getBooleanExtra("active", false) ?: false
        qsTile?.state = when (isActive) {
            true -> Tile.STATE_ACTIVE
            else -> Tile.STATE_INACTIVE
        }
        qsTile?.updateTile()
        return super.onStartCommand(intent, flags, startId)
    }

}
