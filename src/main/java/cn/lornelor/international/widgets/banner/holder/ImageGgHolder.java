/*
 * Holds an advert page's image and close button, found by id in the inflated item layout.
 */
package cn.lornelor.international.widgets.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;

public class ImageGgHolder extends RecyclerView.ViewHolder {
    public ImageView imageView,ivclose;
    public ImageGgHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id.
        imageView=itemView.findViewById(R.id.img);
        ivclose=itemView.findViewById(R.id.iv_close);
    }
}
