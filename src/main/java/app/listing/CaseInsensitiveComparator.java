/*
 * Orders strings alphabetically while ignoring case; the activity passed to the constructor is not
 * kept.
 */
package app.listing;

import com.tl.addface.Create_Video_Activity;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator {
    public CaseInsensitiveComparator(Create_Video_Activity create_video_activity) {

    }

    @Override
    public int compare(Object obj1,Object obj2) {
        // Raw comparator: a non-String element throws ClassCastException and a null element throws
        // NullPointerException.
        String name1 = (String) obj1;
        String name2 = (String) obj2;
        return name1.compareToIgnoreCase(name2);
    }
}
