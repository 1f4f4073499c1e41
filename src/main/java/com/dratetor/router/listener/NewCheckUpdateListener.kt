package com.dratetor.router.listener

/**
 * Answer of the update panel.
 */
interface NewCheckUpdateListener
