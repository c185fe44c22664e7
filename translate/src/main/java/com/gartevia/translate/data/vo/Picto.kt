/*
 * Describes an image by path, last-modified time, width, height and whether it is a GIF.
 */
package com.gartevia.translate.data.vo

data class Picto(
    val path: String,
    val lastModified: Long,
    val width: Int,
    val height: Int,
    val isGif: Boolean,
)
