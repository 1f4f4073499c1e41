package com.garlatra.ycsdk.gameinfo

/** The game's splash settings handed to YCSDK.doSplash. */
class GameSplashInfo
