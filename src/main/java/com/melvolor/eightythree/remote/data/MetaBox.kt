/*
 * Holds a mod's list of download files; it is Serializable inside Mod.
 */
package com.melvolor.eightythree.remote.data

import java.io.Serializable

data class MetaBox(
    val download_files: List<DownloadFile>
): Serializable
