// Stand-in for com.google.android.gms.common.ConnectionResult (obfuscated c.d.b.a.d.b_2).
package c.d.b.a.d;

public class b_2 {
}
