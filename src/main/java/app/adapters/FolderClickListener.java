/*
 * Opens FolderVideoListActivity for one folder Entry, passing key "folder" plus the folder's path
 * and name as extras.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.model.Entry;

import com.tl.addface.FolderVideoListActivity;

public class FolderClickListener implements View.OnClickListener {
    public final Entry folder;

    /**
     * The adapter argument is ignored. The start uses the static VideoFolderAdapter.context, which
     * holds the context of the most recently constructed VideoFolderAdapter.
     */
    public FolderClickListener(VideoFolderAdapter videoFolderAdapter, Entry folder) {
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(VideoFolderAdapter.context,FolderVideoListActivity.class);
        intent.putExtra("key","folder");
        intent.putExtra("folder_path",folder.path);
        intent.putExtra("folder_name",folder.name);
        VideoFolderAdapter.context.startActivity(intent);

    }
}
