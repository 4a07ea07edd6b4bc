/*
 * Estimates the moon's phase angle from a date, using polynomial series in centuries since midday
 * of 1 January 2000 as ParsedDate reads it, plus periodic correction terms. The work is done in
 * degrees and the result is returned in radians.
 */
package app.ui.util;

public class MoonCalculator {
    private static final double deg2rad = 0.017453292519943295;

    // Returns the moon's phase angle in radians for the given date (now if null).
    public double moonPosition(ParsedDate date) {
        if (null == date) {
            date = new ParsedDate();
        }

        double ts = (double)date.getTime();
        double epoch = (new ParsedDate ("2000 January 1.5")).getTime();
        // A day is 86400000 ms and a year is 365.242191 days, so one such year after the epoch
        // gives ct = 0.01.
        double ct = ( ts / 365.242191 / 86400000 - epoch / 365.242191 / 86400000 ) / 100;
        double ct2 = ct * ct;
        double ct3 = ct * ct2;
        double ct4 = ct * ct3;
        // Mean elongation of the moon; ms below is the moon's mean anomaly.
        double mm = 297.8502042 + 445267.1115168 * ct - 0.0016300 * ct2 + ct3 / 545868 + ct4 / 113065000;
        mm = normalizeToRadians(mm);
        double ms = 134.9634114 + 477198.8676313 * ct + 0.008997 * ct2 - ct3 / 3536000 + ct4 / 14712000;
        ms = normalizeToRadians(ms);
        // The sun's mean anomaly.
        double sm = 357.5291092 + 35999.0502909 * ct - 0.0001536 * ct2 + ct3 / 24490000;
        sm = normalizeToRadians(sm);

        // mm / deg2rad turns mm back into degrees, while ms and sm stay in radians for sin.
        double phase = 180 - mm / deg2rad - 6.289 * Math.sin(ms)
                + 2.1 * Math.sin(sm)
                - 1.274 * Math.sin(2 * mm - ms)
                - 0.658 * Math.sin(2 * mm)
                - 0.214 * Math.sin(2 * ms)
                - 0.110 * Math.sin(mm);
        phase = normalizeToRadians(phase);

        return phase;
    }

    /**
     * Wraps into [0, 360) and then converts. For example, 725 becomes 5 degrees, about 0.0873 rad,
     * and -30 becomes 330.
     */
    public double normalizeToRadians(double degrees) {
        while (degrees >= 360) {
            degrees -= 360.0;
        }
        while (degrees < 0) {
            degrees += 360.0;
        }

        return degrees * deg2rad;
    }
}
