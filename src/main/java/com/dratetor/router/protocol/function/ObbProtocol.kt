package com.dratetor.router.protocol.function

/**
 * Expansion files (obb) download; switched off for area "cn".
 */
interface ObbProtocol
