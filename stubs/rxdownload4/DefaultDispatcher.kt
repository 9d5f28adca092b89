// Stand-in for RxDownload4's default downloader (see RxDownload.kt): passed to download(), which needs nothing of it.
package zlc.season.rxdownload4.downloader

object DefaultDispatcher
