/*
 * Shows the server list in a RecyclerView. Each row is inflated from ts_server_item and filled
 * with one server's flag image and country name. The list is given at construction and its size is
 * the item count.
 */
package com.smart.app.ts.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.app.ts.mybean.TsServer
import com.tideswindow.littlebule.R

/** Rows of flag and country name; a tap reports the row's position. */
class ServerAdapter(private val listener: OnItemClickListener, private val servers: List<TsServer>) :
    RecyclerView.Adapter<ServerAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.server_flag)
        val name: TextView = view.findViewById(R.id.server_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.ts_server_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.flag.setImageResource(servers[position].logo)
        holder.name.text = servers[position].countryName
        // The position is read from the holder at tap time, not captured at bind, so a row that
        // moved since binding reports where it is now. It can be RecyclerView.NO_POSITION (-1) if
        // the row has left the adapter.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = servers.size
}
