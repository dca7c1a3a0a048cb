/*
 * Wraps a page whose root view is the ImageView itself, as ImageAdapter creates it; other root
 * views fail the cast.
 */
package cn.lornelor.international.widgets.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
