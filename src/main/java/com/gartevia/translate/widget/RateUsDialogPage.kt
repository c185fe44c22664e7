/*
 * Renders one page of a two-page rating pager. Page 0 shows Rate, and its callback stores the
 * result in the shared showGreatResult state before scrolling to page 1. Any other page reads that
 * flag and shows GreatResult or OtherResult. Every result action runs its callback, sets visible
 * to false, waits 500 ms and then calls onDismissRequest.
 */
package com.gartevia.translate.widget

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.gartevia.translate.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RateUsDialogPage(
    private val goodRateLimit: Int,
    private val dirty: Int,
    private val scope: CoroutineScope,
    private val showGreatResult: MutableState<Boolean>,
    private val state: PagerState,
    private val context: Context,
    private val onFiveStar: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val visible: MutableState<Boolean>,
    private val onLessThanFiveStar: () -> Unit,
) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        when (page) {
            // First page asks for the rating, the second one shows the result
            0 -> Rate(goodRateLimit, { rate ->
                showGreatResult.value = rate
                // The flag is written before the scroll starts, so page 1 reads the new value;
                // animateScrollToPage suspends, so it has to run in a coroutine.
                scope.launch { state.animateScrollToPage(1) }
            }, composer, 0xe and dirty)

            else -> {
                // If page 1 shows before page 0's callback has run, this reads whatever value
                // showGreatResult already held.
                if (showGreatResult.value) {
                    GreatResult({
                        rateUs(context)
                        onFiveStar()

                        scope.launch {
                            // The dialog is hidden first, and onDismissRequest follows 500 ms
                            // later.
                            visible.value = false
                            delay(500)
                            onDismissRequest()
                        }
                    }, {
                        // This action still calls onFiveStar but skips rateUs.
                        onFiveStar()
                        scope.launch {
                            visible.value = false
                            delay(500)
                            onDismissRequest()
                        }
                    }, composer, 0)
                } else {
                    OtherResult({
                        onLessThanFiveStar()

                        scope.launch {
                            visible.value = false
                            delay(500)
                            onDismissRequest()
                        }

                        // The toast shows at once, before the delayed onDismissRequest in the
                        // coroutine above.
                        Toast.makeText(context, R.string.rate_us_toast_hint, Toast.LENGTH_SHORT)
                            .show()
                    }, composer, 0)
                }
            }
        }
    }
}
