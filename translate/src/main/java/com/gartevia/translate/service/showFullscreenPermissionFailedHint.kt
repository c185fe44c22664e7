/*
 * Fullscreen counterpart of the comic permission hint: it restores the bubble instead of closing
 * an overlay.
 */
package com.gartevia.translate.service

import com.gartevia.translate.R

/** 截图权限失败：重新显示全屏气泡并提示。 */
internal fun FloatService.showFullscreenPermissionFailedHint() {
    showFullscreenBubble()
    showToast(getString(R.string.permission_failed_hint), false)
}
