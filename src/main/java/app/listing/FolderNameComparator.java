package app.listing;

import app.listing.VideoFolder;

import com.tl.addface.VideoFolderActivity;

import java.util.Comparator;

/**
 * Raw comparator: elements must be VideoFolder or the cast throws.
 */
public class FolderNameComparator implements Comparator {
    public FolderNameComparator(VideoFolderActivity.LoadVideosTask loadVideosTask) {

    }


    @Override
    public int compare(Object o1, Object o2) {
        VideoFolder item1 = (VideoFolder) o1;
        VideoFolder item2 = (VideoFolder) o2;
        // Case is ignored; a null url throws.
        return item1.url.compareToIgnoreCase(item2.url);
    }
}
