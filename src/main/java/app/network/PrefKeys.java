/*
 * Holds the preference key strings that other code uses to save and read the pressure unit, the
 * speed unit and a chosen hour and minute.
 */
package app.network;

public class PrefKeys {

    //Measurements default
    //--------------------------------------------------
    public static String pressureKey = "pressureMeasureKey";
    public static String speedKey = "speedMeasureKey";

    //setDate/Time
    //----------------------------------------------------
    public static String hourKey = "hour";
    public static String minuteKey = "minute";

}
