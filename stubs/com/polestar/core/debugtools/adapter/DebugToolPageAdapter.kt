// Stand-in for the ad SDK's debug tool list adapter.
package com.polestar.core.debugtools.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DebugToolPageAdapter {
    class a(itemView: View) : RecyclerView.ViewHolder(itemView)
}
