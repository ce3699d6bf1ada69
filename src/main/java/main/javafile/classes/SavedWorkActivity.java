/*
 * Lists the files in the Pictures folder named after the app, sorts them newest first once in
 * onCreate, and shows them in a three-column grid. The grid's adapter reads that sorted array by
 * position and decodes each file into an image cell as the cell is bound.
 */
package main.javafile.classes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My Work: the pictures that the editor saved in Pictures/<app name>, newest first, in a grid.
 */
public class SavedWorkActivity extends Activity {

    /**
     * Filled and sorted in onCreate and never null after it; the adapter's count, items and cells
     * all index this array.
     */
    public File[] pictures;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable, so that case becomes an
        // empty grid.
        pictures = files == null ? new File[0] : files;
        Arrays.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed to put the newest first: with a at 1000 and b at 2000
                // the result is positive, so b comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public Object getItem(int position) {
                return pictures[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(SavedWorkActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // decodeFile gives null for a file it can't decode, which leaves the cell blank.
                view.setImageBitmap(BitmapFactory.decodeFile(pictures[position].getPath()));
                return view;
            }
        });
        setContentView(grid);
    }
}
