/*
 * Draws a row of dots whose count and selected dot are set from outside. On each bind a dot is
 * marked selected only when its position equals selectedPosition, and the item layout decides how
 * each state looks.
 */
package com.dormenia.conference.android.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.video.R

class CircleDotAdapter(
    var count: Int,
    var selectedPosition: Int
) : RecyclerView.Adapter<CircleDotAdapter.CircleDotViewHolder>() {

    /**
     * Redraws every dot after the change. For count 3 and position 1, only the middle dot is
     * selected, and -1 selects none.
     */
    fun selectedPositionSelect(sselectedPosition: Int) {
        this.selectedPosition = sselectedPosition
        notifyDataSetChanged()
    }

    class CircleDotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageview: ImageView = itemView.findViewById(R.id.circleDot)

        fun bind(isSelected: Boolean) {
            imageview.isSelected = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleDotViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_circle_dot, parent, false)
        return CircleDotViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CircleDotViewHolder, position: Int) {
        holder.bind(position == selectedPosition)
    }

    override fun getItemCount(): Int {
        return count
    }
}
