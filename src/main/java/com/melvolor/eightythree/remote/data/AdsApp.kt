/*
 * One advertised app entry, holding an image string and a link.
 */
package com.melvolor.eightythree.remote.data

data class AdsApp(
    val img: String,
    val url: String
)
