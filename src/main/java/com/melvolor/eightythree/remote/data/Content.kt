/*
 * Wraps a mod's rendered content string; it is Serializable so Mod serializes whole.
 */
package com.melvolor.eightythree.remote.data

import java.io.Serializable

data class Content(
    val rendered: String
): Serializable
