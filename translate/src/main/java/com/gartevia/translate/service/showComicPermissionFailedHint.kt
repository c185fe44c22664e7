/*
 * Runs on the main thread after a failed comic capture.
 */
package com.gartevia.translate.service

import com.gartevia.translate.R

/** 截图权限失败：关闭自动结果，暂停自动气泡并提示。 */
internal fun FloatService.showComicPermissionFailedHint() {
    floatComicAutoResult?.dismiss()
    // Nulling the field turns later applyComicBlockList calls into no-ops.
    floatComicAutoResult = null
    floatAutoBubble?.pause()
    showToast(getString(R.string.permission_failed_hint), false)
}
