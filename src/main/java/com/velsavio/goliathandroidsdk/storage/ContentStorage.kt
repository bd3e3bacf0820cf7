package com.velsavio.goliathandroidsdk.storage

import android.content.Context
import java.io.File

/**
 * Keeps Goliath's data as text files in the app's private storage.
 */
object ContentStorage {
    private var directory: File? = null

    fun init(context: Context) {
        directory = File(context.filesDir, "goliath").apply { mkdirs() }
    }

    fun save(content: String, filename: String) {
        directory?.let { File(it, filename).writeText(content) }
    }

    /** The saved content, or null when nothing was saved under the name. */
    fun read(filename: String): String? =
        directory?.let { File(it, filename) }?.takeIf { it.isFile }?.readText()
}
