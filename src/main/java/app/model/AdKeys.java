package app.model;

/**
 * All six String fields start as null until a caller assigns them.
 */
public final class AdKeys {

    public String value6;
    public String value5;
    public String value4;
    public String value3;
    public String value2;
    public String value1;

}
