/*
 * Rebuilds the install screen's argument from a Bundle: fromBundle requires a "mod" key and casts
 * its stored value to Mod, which may be null.
 */
package app.mods.ui.install

import android.os.Bundle
import android.os.Parcelable
import com.melvolor.eightythree.remote.data.Mod
import java.io.Serializable

data class InstallFragmentArgs(val mod: Mod?) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallFragmentArgs {
            // The bundle needs the app's class loader to recreate Mod values stored as parcelables
            // or serializables.
            bundle.classLoader = InstallFragmentArgs::class.java.classLoader
            val __mod : Mod?
            if (bundle.containsKey("mod")) {
                // Checked before reading, so a Mod type that is neither Parcelable nor
                // Serializable fails with a clear message.
                if (Parcelable::class.java.isAssignableFrom(Mod::class.java) || Serializable::class.java.isAssignableFrom(Mod::class.java)) {
                    __mod = bundle.get("mod") as Mod?
                } else {
                    throw UnsupportedOperationException(Mod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The key must exist even though its value may be null.
                throw IllegalArgumentException("Required argument \"mod\" is missing and does not have an android:defaultValue")
            }
            return InstallFragmentArgs(__mod)
        }
    }
}
