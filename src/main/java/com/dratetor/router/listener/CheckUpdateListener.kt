/*
 * Two argument-less callbacks, one for success and one for failure.
 */
package com.dratetor.router.listener

interface CheckUpdateListener {
    fun onSuccess()

    fun onFail()
}
