package weather.app.main.core.base.common;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * The attribute set of CustomFontTextView; index 0 is the font's asset path.
 */
public class StyleableAttrs {

    public static final int[] CustomFontTextView = R.styleable.CustomFontTextView;
}
