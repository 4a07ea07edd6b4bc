/*
 * TextView that loads its typeface from an asset path given in XML. The two attribute constructors
 * read the first CustomFontTextView styleable attribute and pass it to loadFont.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class CustomFontTextView extends TextView
{
    /**
     * This constructor reads no attributes, so the view keeps the default typeface unless loadFont
     * is called later.
     */
    public CustomFontTextView(Context context)
    {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Index 0 is the first attribute declared in the CustomFontTextView styleable.
        String font = ta.getString(0);
        loadFont(context, font);
        // recycle returns the TypedArray for reuse, so it is called only after the font string has
        // been read.
        ta.recycle();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String font = ta.getString(0);
        loadFont(context, font);
        ta.recycle();
    }

    /**
     * Returns true after setTypeface succeeds. When createFromAsset throws, it logs the error,
     * returns false and leaves the current typeface as it was; the constructors ignore this
     * result.
     */
    public boolean loadFont(Context context, String font)
    {
        try
        {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);

            // We won't reach the following line if Typeface.createFromAsset fails
            setTypeface(typeface);
        }
        catch(Exception ex)
        {
            Log.e("TextView", new StringBuilder("Could not get typeface: ").append(ex.getMessage()).toString());
            return false;
        }

        return true;
    }
}
