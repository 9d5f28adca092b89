// Stand-in for RxDownload4's download task (see RxDownload.kt): what to fetch and where to save it.
package zlc.season.rxdownload4.task

class Task(val url: String, val taskName: String, val saveName: String, val savePath: String)
