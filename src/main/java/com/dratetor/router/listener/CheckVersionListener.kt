package com.dratetor.router.listener

interface CheckVersionListener {
    /** url: where the new version downloads from; "" when there is none. */
    fun callback(url: String)
}
