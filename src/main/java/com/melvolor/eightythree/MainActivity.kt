/*
 * Main screen that loads its data only on first creation, when there is no saved state. It first
 * restores the IDs of added mods from this activity's private preferences. It then sends two
 * Volley requests built with GsonRequest, one for the ad-app list and one for the mod list, and
 * gives each response and error listener this activity. The public fields are marked @JvmField so
 * other classes can read and set them directly.
 */
package com.melvolor.eightythree

import android.content.Context
import android.os.Bundle
import app.mods.ActivityErrorListener
import app.mods.MainErrorListener
import app.mods.ModListLoadListener
import app.mods.TaggedModListListener
import app.net.request.GsonRequest
import app.net.request.JobStatus
import app.net.request.TaskStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvolor.eightythree.remote.data.AdsAppList
import com.melvolor.eightythree.remote.data.ModList
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.volley.toolbox.Volley
import net.mcpemods.cities.R

class MainActivity : AppCompatActivity() {
    @JvmField
    var mods: ModList = ModList()
    @JvmField
    var ads: AdsAppList = AdsAppList()

    @JvmField
    val modCallbacks = MutableLiveData<JobStatus>()
    @JvmField
    val adCallbacks = MutableLiveData<TaskStatus>()
    @JvmField
    var active = true
    @JvmField
    var addedIds: List<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // On recreation with saved state nothing is reloaded, so these fields keep their defaults:
        // empty lists and active set to true.
        if(savedInstanceState == null) {
            val addedListStr = getPreferences(Context.MODE_PRIVATE).getString("addedList", "")
            // A missing or blank preference gives an empty list; otherwise a JSON array such as
            // "[3,17]" is parsed into [3, 17].
            addedIds = if(addedListStr.isNullOrBlank()) {
                mutableListOf()
            } else {
                // The TypeToken keeps the element type Int, which erasure would otherwise lose for
                // Gson.
                val type = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson(addedListStr, type)
            }

            // The stored base URLs are padded: strip 4 leading and 2 trailing characters after decoding
            val apiUrl = String(android.util.Base64.decode(getString(R.string.ads_app_url), android.util.Base64.URL_SAFE)).drop(4).dropLast(2) + getString(R.string.ads_app_list)
            // The decoded string keeps only the characters from index 4 up to its length minus 2,
            // and the list path is then appended.
            val adsRequest = GsonRequest(apiUrl, AdsAppList::class.java, null, ModListLoadListener(this), ActivityErrorListener(this))
            Volley.newRequestQueue(this).add(adsRequest)

            val tags = resources.getStringArray(R.array.tag_array)
            // The base URL is trimmed the same way, and the list path and the ending are appended
            // in that order.
            val modApi = String(android.util.Base64.decode(getString(R.string.content_url), android.util.Base64.URL_SAFE)).drop(4).dropLast(2) + getString(R.string.content_list) + getString(R.string.content_url_ending)
            // The tags from tag_array go to the success listener along with this activity.
            val modsRequest = GsonRequest(modApi, ModList::class.java, null, TaggedModListListener(this, tags), MainErrorListener(this))
            Volley.newRequestQueue(this).add(modsRequest)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
