// Stand-in for RxDownload4's default storage (see RxDownload.kt): passed to download(), which needs nothing of it.
package zlc.season.rxdownload4.storage

object SimpleStorage
