/*
 * Opens a tapped ad's url through an ACTION_VIEW intent and does nothing when the url is empty.
 */
package app.ui.library

import android.content.Intent
import android.net.Uri
import com.melvolor.eightythree.remote.data.AdsApp
import com.melvolor.eightythree.ui.modslibrary.LibraryFragment

class AdsLinkHandler(private val fragment: LibraryFragment) : (AdsApp) -> Unit {
    override fun invoke(app: AdsApp) {
        if (app.url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.url))
            fragment.startActivity(intent, null)
        }
    }
}
