package com.dratetor.router.annotation.model

/**
 * Thread an event handler runs on: DEFAULT on the caller's thread, UI on the main thread,
 * BACKGROUND on an IO worker.
 */
enum class ThreadMode {
    DEFAULT,
    UI,
    BACKGROUND
}
