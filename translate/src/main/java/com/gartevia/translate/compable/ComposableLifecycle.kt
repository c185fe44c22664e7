/*
 * Bridges a LifecycleOwner's events into composition through a DisposableEffect keyed on the
 * owner. When the owner changes, the old observer is removed from the old lifecycle and a new one
 * is added to the new lifecycle.
 */
package com.gartevia.translate.compable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands every lifecycle event of the owner to onEvent while this composable is in composition.
 */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    DisposableEffect(lifecycleOwner) {
        // Captures the onEvent passed at the effect's start; a new lambda takes effect only when
        // the owner changes.
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
