package app.http;

/**
 * Mutable holder for one string value, null until assigned.
 */
public final class StringHolder {
    public String value;
}
