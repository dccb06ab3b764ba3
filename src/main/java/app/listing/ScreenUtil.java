/*
 * Caches the display size in pixels and rescales views sized for a 1080x1920 design.
 */
package app.listing;

import android.content.Context;
import android.view.View;

public class ScreenUtil {
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Must run before scaleView, or both sizes are 0 and the views get zero size.
     */
    public static void initScreenSize(Context context){
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    // Scales a size given for a 1080x1920 layout to the current screen
    public static void scaleView(View view,int width,int height){
        // Multiplying first keeps the integer precision: 960 on a 2400-pixel-high screen gives
        // 2400*960/1920 = 1200.
        view.getLayoutParams().height = screenHeight*height/1920;
        view.getLayoutParams().width = screenWidth*width/1080;
    }
}
