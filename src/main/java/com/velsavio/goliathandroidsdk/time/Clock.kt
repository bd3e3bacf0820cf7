package com.velsavio.goliathandroidsdk.time

/**
 * The wall clock that events are stamped with, in epoch milliseconds.
 */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
