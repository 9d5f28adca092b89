// Stand-in for RxDownload4's default validator (see RxDownload.kt): passed to download(), which needs nothing of it.
package zlc.season.rxdownload4.validator

object SimpleValidator
