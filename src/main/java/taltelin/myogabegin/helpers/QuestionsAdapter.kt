/*
 * Supplies list rows that pair a question title with its text, both read once from string-array
 * resources at construction. getView reuses recycled rows through a holder kept in the view's tag
 * and inflates a new row only when none is passed in.
 */
package taltelin.myogabegin.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import taltelin.myogabegin.R

class QuestionsAdapter(mContext: Context) : BaseAdapter() {
    private var qTitles = arrayOf<String>()
    private var qTexts = arrayOf<String>()
    private var mInflator: LayoutInflater

    init {
        // Titles and texts are paired by index, so qText needs at least as many entries as qTitle,
        // which sets the row count.
        qTitles = mContext.resources.getStringArray(R.array.qTitle)
        qTexts = mContext.resources.getStringArray(R.array.qText)
        mInflator = LayoutInflater.from(mContext)
    }

    override fun getCount(): Int {
        return qTitles.size
    }
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vi = convertView
        val viewHolder: ViewHolderWeight
        if (convertView == null) {
            vi = mInflator.inflate(R.layout.list_questions, parent, false)
            viewHolder = getViewHolder(vi)
        } else {
            // This cast relies on the holder that getViewHolder stored when the row was first
            // inflated.
            viewHolder = convertView.tag as ViewHolderWeight
        }
        // Every field is set on each call because a recycled row may still show another position's
        // content or have its text hidden. With five titles, only position 4 hides its text.
        viewHolder.lqTitle!!.text = qTitles[position]
        viewHolder.lqText!!.text = qTexts[position]
        // The last entry shows only its title
        viewHolder.lqText!!.visibility = if (position == qTitles.size - 1) View.GONE else View.VISIBLE
        return vi!!
    }

    private fun getViewHolder(view: View): ViewHolderWeight {
        val holder = ViewHolderWeight()
        holder.lqText = view.findViewById(R.id.lqText)
        holder.lqTitle = view.findViewById(R.id.lqTitle)
        view.tag = holder
        return holder
    }

    class ViewHolderWeight {
        var lqText: TextView? = null
        var lqTitle: TextView? = null
    }

}
