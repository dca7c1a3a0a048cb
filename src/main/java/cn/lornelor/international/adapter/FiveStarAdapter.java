/*
 * Draws a list of Boolean flags as a row of stars, one item_five_star cell per entry. A true entry
 * shows the ic_ch_star drawable and a false one shows ic_un_star. MainAdapter passes each entry to
 * its holder's bindData, which only swaps the image.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FiveStarAdapter {

    public static class MainAdapter extends BaseQuickAdapter<Boolean, MainAdapter.MainViewHolder> {

        public MainAdapter(List<Boolean> data) {
            super(R.layout.item_five_star, data);
        }

        @Override
        protected void convert(MainViewHolder helper, Boolean item) {
            helper.bindData(item);
        }


        class MainViewHolder extends BaseViewHolder {
            ImageView img_star;

            public MainViewHolder(View view) {
                super(view);
                img_star = ((ImageView) view.findViewById(R.id.img_star));
            }

            void bindData(Boolean bean) {
                // Entries must be non-null, because unboxing a null Boolean in this test throws
                // NullPointerException.
                if (bean) {
                    img_star.setImageResource(R.drawable.ic_ch_star);
                } else {
                    img_star.setImageResource(R.drawable.ic_un_star);
                }

            }

        }
    }
}
