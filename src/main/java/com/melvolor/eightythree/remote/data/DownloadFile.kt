/*
 * The ID, name, path, title and URL of one downloadable file, serializable along with its Mod.
 */
package com.melvolor.eightythree.remote.data

import java.io.Serializable

data class DownloadFile(
        val ID: String,
        val name: String,
        val path: String,
        val title: String,
        val url: String
): Serializable
