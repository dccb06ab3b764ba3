package app.model;

/**
 * One folder of videos: its name, its path, how many videos it holds and their total size. Every
 * field is public and mutable; name starts null and count and size start at 0.
 */
public class Entry {

    public String path;
    public String name = null;
    public long count = 0;
    public long size = 0;

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
