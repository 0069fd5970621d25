/*
 * Fills a grid with one cell per file in the array, drawing every cell by one media type given at
 * construction. Image and video files get Glide thumbnails, and videos also get a play icon. Audio
 * files get a music icon with the file name, and any other file gets a generic icon with the file
 * name. A position marked true in the public selectedItems map shows its flag overlay.
 */
package app.ui.gallery;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.home.DocumentExtensions;

import hide.photos.videos.vault.R;

import java.io.File;

public class FileGridAdapter extends BaseAdapter {
    /**
     * The grid has files.length cells and each position indexes this array directly, so it must be
     * non-null.
     */
    public File[] files;
    public Context context;
    /**
     * Compared without case against image, video and audio, and any other value takes the generic
     * file branch. It must be non-null and must not change while cells are recycled, because the
     * layout is chosen only when a cell is first inflated.
     */
    public String mediaType;

    // item check state
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public FileGridAdapter(Context context, File[] files, String mediaType) {
        this.context = context;
        this.files = files;
        this.mediaType = mediaType;
    }

    @Override
    public Object getItem(int position) {
        // Every position reports null here and id 0 below. Cells are built from files by position
        // in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    /**
     * Stored as a cell's tag so a recycled cell carries it. getView fills in only the fields its
     * branch uses.
     */
    public static class ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public TextView titleText;
        public RelativeLayout flagLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new cell. Images and videos share one layout, and audio and
        // other files share the file layout.
        if (convertView ==null) {
            LayoutInflater mInflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            holder = new ViewHolder();

            if (mediaType.equalsIgnoreCase("image"))
                convertView = mInflater.inflate(R.layout.gridview_item, null);
            else if (mediaType.equalsIgnoreCase("video"))
                convertView = mInflater.inflate(R.layout.gridview_item, null);
            else if (mediaType.equalsIgnoreCase("audio"))
                 convertView = mInflater.inflate(R.layout.gridview_item_file, null);
            else
                 convertView = mInflater.inflate(R.layout.gridview_item_file, null);

            // Tagging the holder lets the else branch recover it when the grid hands this cell
            // back for reuse.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mediaType.equalsIgnoreCase("image")) {

            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_gridview_item);
            holder.playIcon = (ImageView)convertView.findViewById(R.id.img_gridview_item_video_play);

            // Photos are loaded by path and center-cropped. Glide also replaces any earlier load
            // still aimed at this recycled ImageView.
            Glide.with(context).load(files[position].getPath()).centerCrop().into(holder.thumbnail);//load the photo thumbnail

        } else if (mediaType.equalsIgnoreCase("video")) {

            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_gridview_item);
            holder.playIcon = (ImageView)convertView.findViewById(R.id.img_gridview_item_video_play);

            // The play icon is made visible for every video cell.
            holder.playIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(files[position].getPath()).into(holder.thumbnail);

        } else if (mediaType.equalsIgnoreCase("audio")) {

            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_gridview_item);
            holder.titleText = (TextView)convertView.findViewById(R.id.txt_gridview_item_title);
            // The title is the text after the last slash, so /sdcard/a/song.mp3 gives song.mp3. A
            // path with no slash gives the whole path, since -1 + 1 is 0.
            holder.titleText.setText(files[position].getPath().substring(files[position].getPath().lastIndexOf("/")+1));
            Glide.with(context).load(R.drawable.ic_music).centerCrop().into(holder.thumbnail);

        } else {//to bring the image for the other files

            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_gridview_item);
            holder.titleText = (TextView)convertView.findViewById(R.id.txt_gridview_item_title);
            holder.titleText.setText(files[position].getPath().substring(files[position].getPath().lastIndexOf("/")+1));

            // FIT_XY stretches the icon to fill the thumbnail bounds.
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

            // Each pass derives the file's lower-case extension from the path and compares it with
            // one entry of DocumentExtensions.extensions, stopping at the first equal entry.
            for (int i=0;i<DocumentExtensions.extensions.length;i++) {
                String extension = DocumentExtensions.extensions[i];
                String fileType = null;
                String fileName = files[position].getPath();

                // if found a question mark, trim it!
                if (fileName.indexOf("?") > -1) {
                    // Everything from the first question mark on is dropped, so report.PDF?x=1
                    // becomes report.PDF.
                    fileName = fileName.substring(0, fileName.indexOf("?"));
                }	if (fileName.lastIndexOf(".") == -1) {

                }
                else {
                    // The extension is the text after the last dot, cut at any percent sign or
                    // slash and then lower-cased, so report.PDF becomes pdf. A path with no dot
                    // leaves fileType null, which equals no entry.
                    fileType = fileName.substring(fileName.lastIndexOf(".")+1);
                    if (fileType.indexOf("%") > -1)
                        fileType = fileType.substring(0, fileType.indexOf("%"));
                    if (fileType.indexOf("/") > -1)
                        fileType = fileType.substring(0, fileType.indexOf("/"));
                    fileType = fileType.toLowerCase();
                }

                if (extension.equals(fileType)) {
                    break;
                }
            }

            // every other file gets the same generic icon
            Glide.with(context).load(R.drawable.ic_other).centerCrop().into(holder.thumbnail);

        }

        holder.flagLayout = (RelativeLayout)convertView.findViewById(R.id.lout_item_flag);
        // SparseBooleanArray.get returns false for a position never set, so unselected cells hide
        // the flag. INVISIBLE keeps the flag's space in the layout.
        int visibility = selectedItems.get(position) ? View.VISIBLE : View.INVISIBLE;
        holder.flagLayout.setVisibility(visibility);

        return convertView;
    }
}
