/*
 * Shows a ModList as RecyclerView rows. onCreateViewHolder inflates a ModRowBinding for each row,
 * and onBindViewHolder refills it for a position. Each row shows the mod's featured image loaded
 * with Glide, an icon for whether it is added, its rendered title and its tag. A tap forwards the
 * mod to clickListener.
 */
package app.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mods.binding.ModRowBinding
import com.bumptech.glide.Glide
import com.melvolor.eightythree.remote.data.Mod
import com.melvolor.eightythree.remote.data.ModList
import net.mcpemods.cities.R

class ModsAdapter(
    private val context: Context,
    private val modList: ModList,
    private val clickListener: (Mod) -> Unit
) : RecyclerView.Adapter<ModsAdapter.ModViewHolder>() {

    override fun getItemCount(): Int {
        return modList.size
    }

    override fun onBindViewHolder(holder: ModViewHolder, position: Int) {
        val mod = modList[position]
        // Mods with a null or empty featured image url skip the load and clear the recycled row's picture.
        if (!mod.jetpack_featured_media_url.isNullOrEmpty()) {
            Glide.with(context).load(mod.jetpack_featured_media_url).into(holder.binding.modImage)
        } else {
            Glide.with(context).clear(holder.binding.modImage)
        }
        // Both branches set the icon, so a recycled row never keeps the previous mod's indicator.
        // The added flag is read only at bind time, so a later change shows only after the row is
        // bound again.
        if (mod.added) {
            holder.binding.addIndicator.setImageDrawable(context.resources.getDrawable(R.drawable.downloaded, null))
        } else {
            holder.binding.addIndicator.setImageDrawable(context.resources.getDrawable(R.drawable.add, null))
        }
        holder.binding.modTitle.text = mod.title.rendered
        holder.binding.modTag.text = mod.tag
        holder.binding.root.setOnClickListener { clickListener(mod) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModViewHolder {
        val itemBinding = ModRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ModViewHolder(itemBinding)
    }

    class ModViewHolder(val binding: ModRowBinding) : RecyclerView.ViewHolder(binding.root)
}
