package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Test
    public void aFoldersPhotosAreListedAndATappedOneOpensTheCropScreen() throws Exception {
        Host.start();
        TestSupport.useAds("1");
        File storage = Environment.getExternalStorageDirectory();
        // Every file holds PNG bytes whatever its extension, so any filtering is by name: a.jpg,
        // b.png and Burst/d.jpg should be listed, while c.gif and the hidden .thumbnails/e.jpg
        // should not.
        for (String name : new String[]{"DCIM/Camera/a.jpg", "DCIM/Camera/b.png", "DCIM/Camera/c.gif", "DCIM/Camera/Burst/d.jpg",
                "DCIM/Camera/.thumbnails/e.jpg", "Pictures/f.jpg"}) {
            File photo = new File(storage, name);
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The static list keeps its contents between tests, so it is cleared before the two
        // folders are added.
        Sel_List.uniqueFolders.clear();
        Sel_List.uniqueFolders.addAll(Arrays.asList(new File(storage, "DCIM/Camera").getPath(), new File(storage, "Pictures").getPath()));

        ImageFoldersActivity folders = Robolectric.buildActivity(ImageFoldersActivity.class).setup().get();
        // The folder label shows only the last path segment, so the second folder reads
        // "Pictures".
        TextView label = folders.folderAdapter.getView(1, null, folders.folderGrid).findViewById(R.id.tv_folder);
        assertEquals("Pictures", label.getText().toString());
        // Position 0 is the DCIM/Camera folder.
        folders.folderGrid.performItemClick(null, 0, 0);
        ImageActivity photos = Host.follow(folders, ImageActivity.class);

        // Hidden folders and other kinds of file are left out.
        assertEquals(3, photos.gridView.getAdapter().getCount());
        assertTrue(ImageActivity.imagePaths.contains(new File(storage, "DCIM/Camera/Burst/d.jpg").getPath()));
        photos.imageAdapter.getView(0, null, photos.gridView).findViewById(R.id.iv_image).performClick();
        Crop_Image crop = Host.follow(photos, Crop_Image.class);
        assertEquals("file://" + ImageActivity.imagePaths.get(0), crop.getIntent().getStringExtra("imageUri"));
    }
}
