package com.dratetor.router.model

/**
 * What a share sends.
 */
class ShareInfo
