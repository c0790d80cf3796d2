// Stand-in for FirebaseCrashlytics (not served): the component instance only; nothing is reported.
package c.e.d.m;

public class i_2 {
}
