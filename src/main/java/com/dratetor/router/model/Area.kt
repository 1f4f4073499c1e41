package com.dratetor.router.model

object Area {
    /** Mainland China, compared ignoring case with the project's area. */
    const val CN = "cn"
}
