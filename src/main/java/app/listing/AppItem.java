package app.listing;

/**
 * One app of the server's list: its name, its store link and the full URL of its icon.
 */
public class AppItem {
    public String name;
    public String link;
    public String icon;
}
