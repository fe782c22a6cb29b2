package taltelin.myogabegin.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import taltelin.myogabegin.SplashActivity;

public class Utils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * "" gives now. Otherwise "yyyy-MM-dd", or a longer "yyyy-MM-dd HH:mm:ss" as stored in the
     * database; text that parses as neither gives now.
     */
    public static Calendar getCalendar(String s) {
        Calendar calendar = Calendar.getInstance();
        if (s == null || s.equals("")) return calendar;
        try {
            calendar.setTime(new SimpleDateFormat(s.length() >= DATE_TIME.length() ? DATE_TIME : DATE, Locale.US).parse(s));
        } catch (ParseException e) {
            return Calendar.getInstance();
        }
        return calendar;
    }

    public static Calendar getCalendarTime(String s) {
        return getCalendar(s);
    }

    /**
     * "-" gives "yyyy-MM-dd" and "--" gives "yyyy-MM-dd HH:mm:ss", the forms that strftime and
     * the date comparisons in SQL use.
     */
    public static String getDateLine(Calendar calendar, String type) {
        return new SimpleDateFormat(type.equals("--") ? DATE_TIME : DATE, Locale.US).format(calendar.getTime());
    }

    public static String getNowToDb() {
        return getDateLine(Calendar.getInstance(), "--");
    }

    /**
     * Seconds as "m:ss", e.g. 95 gives "1:35".
     */
    public static String getTimeWrite(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, Math.abs(seconds % 60));
    }

    public static String getStringFromList(List<Integer> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (Integer i : list) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(i);
        }
        return sb.toString();
    }

    /**
     * Space-separated integers; a workout's "id:time" token gives its id. Other text is skipped.
     */
    public static ArrayList<Integer> getListFromString(String s) {
        ArrayList<Integer> res = new ArrayList<>();
        if (s == null) return res;
        for (String token : s.trim().split("\\s+")) {
            try {
                res.add(Integer.parseInt(token.split(":")[0]));
            } catch (NumberFormatException ignored) {
            }
        }
        return res;
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static String UppercaseFirstLetter(String s) {
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1);
    }

    /**
     * Whole calendar days from the first date to the second.
     */
    public static int daysBetweenDates(Calendar from, Calendar to) {
        Calendar a = getCalendar(getDateLine(from, "-"));
        Calendar b = getCalendar(getDateLine(to, "-"));
        return (int) TimeUnit.MILLISECONDS.toDays(b.getTimeInMillis() - a.getTimeInMillis() + TimeUnit.HOURS.toMillis(1));
    }

    /**
     * Starts the app again from the splash screen in a new task.
     */
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
