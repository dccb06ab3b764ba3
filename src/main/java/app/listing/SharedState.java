/*
 * Static fields shared across classes; VideoSavedTask sets currentPath and VideoDurationTask reads
 * soundPath.
 */
package app.listing;

public class SharedState {

    public static String currentPath;

    public static boolean openedFromMyWork;

    public static String photoUri;

    public static String soundPath;
}
