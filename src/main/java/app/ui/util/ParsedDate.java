package app.ui.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParsedDate extends Date {
    /*
    Accepts either the form "MMM dd HH:mm:ss Z yyyy" (e.g. Sep 01 05:06:52 -0700 2022), or a date text
    followed by a fractional day, e.g. "2000 January 1.5": the part left of the decimal point is parsed
    as a date and the fraction is added as part of a day.
     */
    public ParsedDate(String date) {
        super();
        int idx = date.indexOf('.');
        // A leading '.' (index 0) goes to the formatted branch.
        if (idx > 0) {
            String year = date.substring(0, idx);
            String fraction = date.substring(idx);
            // "2000 January 1.5" gives fraction ".5", so 0.5 * 86400000 = 43200000 ms, twelve
            // hours. Float keeps only about 7 digits, so fine fractions lose milliseconds.
            float milliseconds = Float.valueOf(fraction) * 24 * 60 * 60 * 1000;
            Date yearDate;
            try {
                yearDate = new Date(year);
            } catch (IllegalArgumentException iae) {
                Log.w("moon", "Error initializing time!");
                // An unparseable date part falls back to now plus the fraction.
                yearDate = new Date();
            }
            setTime(yearDate.getTime() + (long)milliseconds);
        } else {
            // Month abbreviations are English, as Date.toString writes them, whatever the device's
            // locale.
            DateFormat dateFormat = new SimpleDateFormat("MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
            try {
                Date d = dateFormat.parse(date);
                setTime(d.getTime());
            } catch (ParseException pe) {
                // The input text becomes the exception message.
                throw new IllegalArgumentException(date, pe);
            }
        }
    }

    public ParsedDate() {
        super();
        setTime(System.currentTimeMillis());
    }

    // Drops the leading day of week.
    @Override
    public String toString() {
        String text = super.toString();
        // "Thu Sep 01 05:06:52 PDT 2022" becomes "Sep 01 05:06:52 PDT 2022".
        return text.substring(text.indexOf(' ') + 1);
    }
}
