package com.evvara.yola.model

import kotlinx.coroutines.CoroutineScope

internal class ShareInfoErrorHandler{
    /**
     * Operator invoke lets an instance be called like a function with a scope and a throwable.
     */
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable){
    }
}
