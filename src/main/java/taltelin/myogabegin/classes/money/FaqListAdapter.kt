/*
 * Lists questions with expandable answers in a RecyclerView, using the question arrays for mode 0
 * and the pro arrays otherwise. onBindViewHolder fills a row and sets its click action. A row with
 * an empty answer opens the Google Play subscriptions page. In mode 0, the last row opens
 * DialogReview. Any other row toggles its answer. The opened set is the shared state that lets
 * binding restore each row's expanded look, so a toggle updates the set and the view together.
 */
package taltelin.myogabegin.classes.money

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltelin.myogabegin.R
import taltelin.myogabegin.helpers.rate.DialogReview

class FaqListAdapter(private val context: Activity, private val mode : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val titles =  context.resources.getStringArray(if(mode == 0) R.array.qTitle else R.array.proQuestionTitles)
    /**
     * texts must have at least as many entries as titles, because rows index both arrays by the
     * same position and getItemCount counts titles only.
     */
    private val texts : Array<String> = context.resources.getStringArray(if(mode == 0) R.array.qText else R.array.proQuestionTexts)
    // Open answers by position, since a recycled row view carries another question's state.
    private val opened = HashSet<Int>()

    inner class HMain(view: View) : RecyclerView.ViewHolder(view) {
        var flParent: LinearLayout = view.findViewById(R.id.flParent)
        var flText: TextView = view.findViewById(R.id.flText)
        var flTitle: TextView = view.findViewById(R.id.flTitle)
        var flMore: ImageView = view.findViewById(R.id.flMore)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as HMain
        h.flTitle.text = titles[position]
        h.flText.text = texts[position]
        // Example: after row 2 is expanded, its view, recycled for row 9, shows collapsed with the
        // next arrow, unless 9 is also in opened.
        h.flText.visibility = if (opened.contains(position)) View.VISIBLE else View.GONE
        if (h.flText.visibility == View.GONE) {
            h.flMore.setImageResource(R.drawable.ic_arrow_next)
        } else {
            h.flMore.setImageResource(R.drawable.ic_arrow_up)
        }
        h.flParent.setOnClickListener{
            // Checked before mode, so an empty-answer row opens the page even when it is the last
            // row.
            if (texts[position] == "") {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
                context.startActivity(browserIntent)
                return@setOnClickListener
            }
            // The position is captured when the row is bound, which stays correct because the
            // arrays never change after construction.
            if( mode==0 && position == titles.size-1){
                val message = context.getString(R.string.questMess)
                DialogReview(context, false, message)
            }else {
                if (h.flText.visibility == View.GONE) {
                    h.flText.visibility = View.VISIBLE
                    opened.add(position)
                    h.flMore.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    h.flText.visibility = View.GONE
                    opened.remove(position)
                    h.flMore.setImageResource(R.drawable.ic_arrow_next)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.list_faq, parent, false)
        return HMain(v)
    }
}
