package com.dratetor.router.model

/**
 * Real-name certification result reported by the channel.
 */
enum class AuthStatus {
    NONAGE,
    ADULT,
    YOUNG
}
