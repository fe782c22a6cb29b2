/*
 * Decorates a fixed set of days in a MaterialCalendarView: shouldDecorate picks the days and
 * decorate styles each one.
 */
package taltelin.myogabegin.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Gives the days in the set a background drawable and a text colour.
 */
class ManiCalendarDecorator(
    context: Context,
    drawableRes: Int,
    days: Collection<CalendarDay>,
    private val textColor: Int
) : DayViewDecorator {
    /**
     * Loaded once and shared by every decorated day. The non-null assertion throws during
     * construction if the resource yields no drawable.
     */
    private val drawable: Drawable = ContextCompat.getDrawable(context, drawableRes)!!
    /**
     * Copied into a HashSet so that each lookup is a hash check; CalendarDay equality decides
     * which days match.
     */
    private val dates = HashSet(days)

    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(drawable)
        view.addSpan(ForegroundColorSpan(textColor))
    }
}
