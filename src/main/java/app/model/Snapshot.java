package app.model;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable.
 */
public class Snapshot implements Serializable {
    public String title;
    public String url;
    public long size;
}
