package com.evdedex.infra.ui.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The base of the message list's view holders. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
