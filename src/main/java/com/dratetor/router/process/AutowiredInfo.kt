package com.dratetor.router.process

/**
 * Fields to inject into a class and the protocols (or titles) they take, both ";"-separated and
 * paired by position.
 */
class AutowiredInfo(val fieldNames: String, val protocols: String)
