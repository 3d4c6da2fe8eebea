package com.dormelin.ixdarix.core.data.model

/**
 * Classifies why a request failed: an invalid token, an insufficient balance, a server code and
 * message, or a caught throwable.
 */
sealed interface FailureState {

    data object InvalidToken: FailureState

    data object BalanceInsufficient: FailureState

    data class Error(val code: String?, val message: String?): FailureState {
        override fun toString(): String {
            // A null code or message prints as null.
            return "[$code] $message"
        }
    }

    data class Exception(val throwable: Throwable): FailureState
}
