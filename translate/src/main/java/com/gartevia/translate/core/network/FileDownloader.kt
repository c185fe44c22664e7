package com.gartevia.translate.core.network

import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads one file at a time and reports its progress; the callback runs on OkHttp's thread.
 */
class FileDownloader {
    /**
     * One client per downloader, so each FileDownloader has its own connection pool.
     */
    private val client = OkHttpClient()
    private var call: Call? = null

    /**
     * cb gets the bytes so far, the total (-1 when unknown) and whether the file is complete. A
     * failed or cancelled download reports nothing further and leaves no file.
     */
    fun downloadFileWithProgress(
        url: String,
        file: File,
        cb: (downloadedBytes: Long, totalBytes: Long, isComplete: Boolean) -> Unit
    ) {
        val newCall = client.newCall(Request.Builder().url(url).build())
        // Only the latest call is kept, so cancelDownload cancels only the most recent download.
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A cancel before the response arrives also ends here.
                file.delete()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = response.body
                    // An unsuccessful response or missing body returns without calling cb.
                    if (!response.isSuccessful || body == null) {
                        return
                    }
                    val total = body.contentLength()
                    var downloaded = 0L
                    try {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { out ->
                            body.byteStream().use { input ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    out.write(buffer, 0, read)
                                    downloaded += read
                                    // Called after every chunk of up to 8192 bytes, with
                                    // isComplete false.
                                    cb(downloaded, total, false)
                                }
                            }
                        }
                        // Reported only after both streams are closed, so the file is fully
                        // written when isComplete is true.
                        cb(downloaded, total, true)
                    } catch (e: IOException) {
                        // A failed read or write, including a cancel during the read, removes the
                        // partial file.
                        file.delete()
                    }
                }
            }
        })
    }

    fun cancelDownload() {
        call?.cancel()
    }
}
