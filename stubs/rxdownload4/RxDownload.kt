// Stand-in for the download library RxDownload4, which no reachable registry serves: only the
// members this app calls. It fetches the task's url in one HTTP stream into savePath/saveName.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import zlc.season.rxdownload4.downloader.DefaultDispatcher
import zlc.season.rxdownload4.request.RequestImpl
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.validator.SimpleValidator
import zlc.season.rxdownload4.watcher.WatcherImpl

@JvmField
val RANGE_CHECK_HEADER = mapOf("Range" to "bytes=0-")

/** Bytes written so far, and the size the server announced (-1 when it gave none). */
class Progress(val downloadSize: Long, val totalSize: Long)

/**
 * Emits a Progress after each chunk written, then completes; an HTTP status outside 2xx or an I/O
 * failure ends it with an error. The connection count, range size and the strategy objects are
 * accepted as the library takes them; this stand-in uses one connection.
 */
fun Task.download(
    header: Map<String, String>,
    maxConCount: Int,
    rangeSize: Long,
    dispatcher: DefaultDispatcher,
    validator: SimpleValidator,
    storage: SimpleStorage,
    request: RequestImpl,
    watcher: WatcherImpl
): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val connection = URL(url).openConnection() as HttpURLConnection
    header.forEach(connection::setRequestProperty)
    if (connection.responseCode !in 200..299) {
        throw IOException("HTTP ${connection.responseCode} for $url")
    }
    val total = connection.contentLengthLong
    var done = 0L
    val buffer = ByteArray(8192)
    connection.inputStream.use { input ->
        File(savePath, saveName).outputStream().use { output ->
            while (!emitter.isCancelled) {
                val read = input.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
                done += read
                emitter.onNext(Progress(done, total))
            }
        }
    }
    emitter.onComplete()
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
