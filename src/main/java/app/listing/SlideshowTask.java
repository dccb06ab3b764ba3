/*
 * Shows the activity's images one at a time, posting a fresh task after each one until the list
 * ends, then calls onPreviewFinished.
 */
package app.listing;

import com.tl.addface.Create_Video_Activity;

public class SlideshowTask implements Runnable
{
  public final Create_Video_Activity activity;

  public SlideshowTask(Create_Video_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (this.activity.frameIndex < this.activity.imagePaths.size())
    {
      this.activity.displayImage(this.activity.imagePaths.get(this.activity.frameIndex), this.activity.previewView);
      this.activity.frameIndex += 1;
      // Integer division sets the delay: frameRate 4 gives 250 ms, and frameRate 0 would throw
      // ArithmeticException.
      this.activity.handler.postDelayed(new SlideshowTask(this.activity), 1000 / this.activity.frameRate);
      return;
    }
    
    this.activity.onPreviewFinished();
  }
}
