package com.gartevia.translate.core.producer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * Holds the latest value and hands every update to the collectors of toFlow.
 */
class MutableProducer<T>(initial: T) {
    @Volatile
    var value: T = initial
        private set

    /**
     * tryEmit succeeds while collectors lag by up to 64 values; past that, value still changes but
     * the flow misses the update.
     */
    private val updates = MutableSharedFlow<T>(extraBufferCapacity = 64)

    fun update(value: T) {
        this.value = value
        updates.tryEmit(value)
    }

    /**
     * With emitCurrent the collector gets the value held at subscription first.
     */
    fun toFlow(emitCurrent: Boolean): Flow<T> =
        if (emitCurrent) updates.onSubscription { emit(value) } else updates
}
