// Stand-in for RxDownload4's default request (see RxDownload.kt): passed to download(), which needs nothing of it.
package zlc.season.rxdownload4.request

object RequestImpl
