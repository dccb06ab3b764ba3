package app.model;

import java.io.Serializable;

/**
 * One video: its path, its file name and its size. Serializable, so any field added here must
 * also be serializable.
 */
public class Snapshot implements Serializable {
    public String path;
    public String name;
    public long size;
}
