package app.model;

/**
 * Every field is public and mutable; url starts null and both times start at 0.
 */
public class Entry {

    public String title;
    public String url = null;
    public long startTime = 0;
    public long endTime = 0;

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
