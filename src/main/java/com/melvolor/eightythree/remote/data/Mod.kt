/*
 * One mod from the content list. Only tag and added are mutable, and they default to "" and false.
 */
package com.melvolor.eightythree.remote.data

import java.io.Serializable

data class Mod(
    val id: Int,
    val content: Content,
    val jetpack_featured_media_url: String,
    val meta_box: MetaBox,
    val excerpt: Excerpt,
    val title: Title,
    var tag: String = "",
    var added: Boolean = false
): Serializable
