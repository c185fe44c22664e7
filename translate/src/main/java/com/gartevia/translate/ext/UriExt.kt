/*
 * Reads a content URI's display name through the content resolver and returns null when the query
 * gives no cursor or no rows; use closes the cursor.
 */
package com.gartevia.translate.ext

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.getDisplayName(context: Context): String? {
    val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
    context.contentResolver.query(this, projection, null, null, null)
        .use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val nameIndex: Int =
                    cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                return cursor.getString(nameIndex)
            }
        }
    return null
}
