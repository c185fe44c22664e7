/*
 * Inflates thirteen floating-window, notification and result layouts through their generated
 * view-binding classes under the bubble theme. If any layout fails to inflate or bind, the test
 * fails with an exception before it reaches the assertion.
 */
package com.gartevia.translate.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.gartevia.translate.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloatLayoutsTest {
    @Test
    fun floatingWindowLayoutsInflateThroughTheirBindings() {
        // The theme wrapper lets theme attributes used by the layouts resolve during inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Bubble))
        // bind() throws on a missing id; the casts fail on a wrong view or root type
        val roots = listOf<View>(
            FloatPartialBubbleBinding.inflate(inflater).root,
            FloatFullscreenBubbleBinding.inflate(inflater).root,
            FloatAutoBubbleBinding.inflate(inflater).root,
            FloatDotBinding.inflate(inflater).root,
            FloatIndicatorBinding.inflate(inflater).root,
            FloatOptionPanelBinding.inflate(inflater).root,
            FloatLanguagePickerBinding.inflate(inflater).root,
            FloatSubtitleAutoResultBinding.inflate(inflater).root,
            FloatToastBinding.inflate(inflater).root,
            LayoutFullDialogBinding.inflate(inflater).root,
            PartialResultViewBinding.inflate(inflater).root,
            LayoutNotificationBinding.inflate(inflater).root,
            AdsLayoutResultBinding.inflate(inflater).root
        )
        // The count only confirms that the list was built in full; the real check is that none of
        // the inflate calls threw.
        assertEquals(13, roots.size)
    }
}
