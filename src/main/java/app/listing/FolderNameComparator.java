package app.listing;

import app.model.Snapshot;

import com.tl.addface.VideoFolderActivity;

import java.util.Comparator;

/**
 * Raw comparator: elements must be Snapshot or the cast throws.
 */
public class FolderNameComparator implements Comparator {
    public FolderNameComparator(VideoFolderActivity.LoadVideosTask loadVideosTask) {

    }


    @Override
    public int compare(Object o1, Object o2) {
        Snapshot item1 = (Snapshot) o1;
        Snapshot item2 = (Snapshot) o2;
        // Case is ignored; a null name throws.
        return item1.name.compareToIgnoreCase(item2.name);
    }
}
