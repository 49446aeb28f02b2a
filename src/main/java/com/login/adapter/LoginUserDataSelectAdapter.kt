/*
 * Lists selectable items in a RecyclerView and narrows them with a text filter. The filter keeps
 * the items whose title contains the query, ignoring case; publishResults then swaps in that
 * sublist, stores the normalized query and redraws every row. Binding highlights the matched part
 * of each title and marks the row whose id equals selectedModel's id. A click passes the tapped
 * filtered item to the callback but does not set selectedModel, so the caller must assign it for
 * the mark to move.
 */
package com.login.adapter

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.payment.UserDataSelectListener
import com.config.R
import com.login.model.LoginUserDataSelectModel

class LoginUserDataSelectAdapter(
    private val activity: Activity,
    private val items: List<LoginUserDataSelectModel>,
    private val callback: UserDataSelectListener
) : RecyclerView.Adapter<LoginUserDataSelectAdapter.ViewHolder>(), Filterable {
    /**
     * Index into the full items list, not the filtered one; stays -1 until selectedModel is set,
     * and is -1 when no item has a matching id.
     */
    private var selectedPosition = -1
    /**
     * Starts as a copy of every item, so the whole list shows before any filtering.
     */
    private var filteredItems: MutableList<LoginUserDataSelectModel> = items.toMutableList()
    /**
     * Read by ViewHolder.setTitle to choose the highlighted substring.
     */
    private var searchQuery: String = ""

    var selectedModel: LoginUserDataSelectModel? = null
        set(value) {
            field = value
            value?.let {
                selectedPosition = items.indexOfFirst { item -> item.id == it.id }
            }
        }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList = mutableListOf<LoginUserDataSelectModel>()
                // A blank query shows every item and publishResults clears searchQuery, so no
                // title is highlighted.
                if (constraint.isNullOrBlank()) {
                    filteredList.addAll(items)
                } else {
                    // Normalized the same way as searchQuery, so "  Bob " becomes "bob" and
                    // matches the title "BOBBY".
                    val query = constraint.toString().lowercase().trim()
                    items.filter { it.title.lowercase().contains(query) }.forEach {
                        filteredList.add(it)
                    }
                }
                return FilterResults().apply { values = filteredList }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Replaces the list outright; performFiltering always returns a MutableList in
                // values.
                filteredItems = results?.values as MutableList<LoginUserDataSelectModel>
                searchQuery =
                    if (constraint.isNullOrBlank()) "" else constraint.toString().lowercase().trim()
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: LoginUserDataSelectAdapter.ViewHolder, position: Int) {
        holder.setTitle(filteredItems[position].title)
        // Both branches reset the icon and background, because a recycled view keeps the previous
        // row's state.
        // Compared by id: the position is in the filtered list, selectedPosition in the full one.
        if (filteredItems[position].id == selectedModel?.id) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.view.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.pmt_gray_bg
                )
            )
        } else {
            holder.ivSelect.visibility = View.GONE
            holder.view.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LoginUserDataSelectAdapter.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_login_dlg_user_data_select_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Highlights the first case-insensitive match of the search query in the title.
        fun setTitle(title: String) {
            if (searchQuery.isNotEmpty()) {
                // ignoreCase is true, so a lowercase query still matches a mixed-case title: in
                // "Anna Smith", the query "smi" gives startIndex 5.
                val startIndex = title.indexOf(searchQuery, 0, true)
                if (startIndex != -1) {
                    val spannableString = SpannableString(title)
                    val color = Color.parseColor("#E8970F")
                    val colorSpan = ForegroundColorSpan(color)
                    // The end is exclusive, so "smi" at 5 colours indices 5 to 7.
                    val endIndex = startIndex + searchQuery.length
                    spannableString.setSpan(
                        colorSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvTitle.text = spannableString
                    return
                }
            }
            tvTitle.text = title
        }

        val view: View = itemView
        val tvTitle: TextView = itemView.findViewById(R.id.login_tv_user_select)
        val ivSelect: ImageView = itemView.findViewById(R.id.login_iv_user_select)

        init {
            itemView.setOnClickListener {
                // This is the position in the current filtered list; it is NO_POSITION while the
                // holder is not bound to a position, and the click is then ignored.
                val editingPosition = bindingAdapterPosition
                if (editingPosition != RecyclerView.NO_POSITION) {
                    callback.onUserDataSelect(filteredItems[editingPosition])
                }
            }
        }
    }
}
