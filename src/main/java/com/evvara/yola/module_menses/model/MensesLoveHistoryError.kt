package com.evvara.yola.module_menses.model

import kotlinx.coroutines.CoroutineScope

// Failures while loading the love history are ignored.
internal suspend fun CoroutineScope.handleMensesLoveHistoryError(
    e: Throwable
) = Unit
