/*
 * Builds MainActivity and checks that it records the screen size in static fields and that its
 * buttons open the video folder, theme list and My Work screens, while Back opens the Exit screen.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeOpensBothWaysInMyWorkAndOnBackTheExitScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // screenWidth and screenHeight are static and filled while the activity is set up; other
        // screens read them later.
        assertTrue(MainActivity.screenWidth > 0 && MainActivity.screenHeight > 0);

        home.findViewById(R.id.video).performClick();
        assertEquals(VideoFolderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.theme).performClick();
        assertEquals(Sel_List.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mywork).performClick();
        assertEquals(MyWork.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Back does not simply close the home screen; it starts Exit.
        home.onBackPressed();
        assertEquals(Exit.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
