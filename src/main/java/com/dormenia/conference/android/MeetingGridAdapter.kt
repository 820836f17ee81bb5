/*
 * Backs a grid of meeting entries, each showing an icon and a label taken from a CommonDataBean.
 * Label text is sized by scale. getView reuses convertView and its tagged MyHolder, so the child
 * views are looked up only when a cell is first inflated. Item ids come from each bean's type.
 */
package com.dormenia.conference.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.base.bean.CommonDataBean

class MeetingGridAdapter(var context : Context, var datas : ArrayList<CommonDataBean>, var scale : Float)
    : BaseAdapter(){

    /**
     * A new view gets a holder stored as its tag; a recycled view must carry that tag, since it is
     * cast back to MyHolder unchecked.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        lateinit var holder: MyHolder
        lateinit var itemView : View
        if (convertView == null) {
            holder = MyHolder()
            itemView = LayoutInflater.from(context).inflate(R.layout.meeting_item_view, null)
            if (itemView != null) {
                holder.imageId = itemView.findViewById(R.id.iv_meeting_image)
                holder.text = itemView.findViewById(R.id.tv_meeting)
                if (itemView != null) {
                    itemView.setTag(holder)
                }
            }
        } else {
            itemView = convertView
            holder = itemView.getTag() as MyHolder
        }
        holder.text.text = datas[position].text
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels: scale 2.0 gives 24
        // px.
        holder.text.setTextSize(0, 12 * scale)
        (holder.imageId).setImageResource(datas[position].imageId)
        return itemView
    }

    override fun getItem(position: Int): Any {

        return datas[position]
    }

    override fun getItemId(position: Int): Long {

        // Two beans of the same type share an id.
        return datas[position].type.toLong()
    }

    override fun getCount(): Int {
        return datas.size

    }
    /**
     * Caches a cell's image and text views between getView calls.
     */
    inner class MyHolder {
        lateinit var imageId: ImageView
        lateinit var text: TextView
    }
}
