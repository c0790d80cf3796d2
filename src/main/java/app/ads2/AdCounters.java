package app.ads2;

/**
 * Plain int fields that start at zero until a caller assigns them.
 */
public final class AdCounters {
    public int count1;
    public int count2;
    public int count3;
}
