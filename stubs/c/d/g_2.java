// Stand-in for PRDownloader's Status enum (short name c.d.g_2; the library is not served): the state of one download request.
package c.d;

public enum g_2 {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, UNKNOWN
}
