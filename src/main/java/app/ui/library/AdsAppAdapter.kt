/*
 * Shows an AdsAppList as image tiles in a RecyclerView. onCreateViewHolder inflates an
 * ImageBinding for each holder and wraps its preview view. onBindViewHolder fills that view for
 * one position, loading the entry's image with Glide. A tap passes the entry to the callback.
 */
package app.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mods.binding.ImageBinding
import com.bumptech.glide.Glide
import com.melvolor.eightythree.remote.data.AdsApp
import com.melvolor.eightythree.remote.data.AdsAppList

class AdsAppAdapter(
    private val context : Context,
    private val items: AdsAppList,
    private val callback: (AdsApp) -> Unit
) : RecyclerView.Adapter<AdsAppAdapter.AdsViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AdsViewHolder, position: Int) {
        val ad = items[position]
        // Items with a null or empty image url skip the load and clear the recycled holder's picture.
        if (!ad.img.isNullOrEmpty()) {
            Glide.with(context).load(ad.img).into(holder.binding.preview)
        } else {
            Glide.with(context).clear(holder.binding.preview)
        }
        // The listener is reset on every bind, so a recycled holder reports the item now at its
        // position, not the one it showed before.
        holder.binding.preview.setOnClickListener { callback(ad) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsViewHolder {
        val itemBinding = ImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AdsViewHolder(itemBinding)
    }

    class AdsViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.preview)

}
