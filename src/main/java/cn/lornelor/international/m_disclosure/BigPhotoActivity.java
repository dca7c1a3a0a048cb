package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.CircleDetailBean;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.model.mybeans.LivePlayHostShow;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看，点击图片关闭。
 * <p>
 * Callers pass the pictures in one of three ways:
 * "EXTRA" a DisclosureBean (its video urls) or a CircleDetailBean.RowsBean (its comma-separated
 * upload files) with "EXTRA_1" the index to open first;
 * "type" 1 with the live comment list as JSON in Constant.resultItems, opened at index "EXTRA_1"
 * or at the picture url "EXTRA_2";
 * "type" 9 with the single picture url "bigImg".
 */
public class BigPhotoActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView indexText;
    private List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        viewPager = findViewById(R.id.viewpager);
        indexText = findViewById(R.id.text);

        int current = getIntent().getIntExtra("EXTRA_1", 0);
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // Only comments that carry a picture are shown; the index given is a position in the
            // full comment list, so it is mapped onto the pictures.
            List<LivePlayHostShow.Result.Items> items = new Gson().fromJson(Constant.resultItems,
                    new TypeToken<List<LivePlayHostShow.Result.Items>>() {
                    }.getType());
            String currentUrl = getIntent().getStringExtra("EXTRA_2");
            int start = 0;
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    String url = items.get(i).getArticleLiveCommentPicUrl();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    if (i == current || url.equals(currentUrl)) {
                        start = urls.size();
                    }
                    urls.add(url);
                }
            }
            current = start;
        } else if (type == 9) {
            urls.add(getIntent().getStringExtra("bigImg"));
        } else {
            Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("EXTRA");
            if (extra instanceof DisclosureBean) {
                for (DisclosureBean.VideoUrlBean videoUrlBean : ((DisclosureBean) extra).getVideoUrl()) {
                    urls.add(videoUrlBean.getDataUrl());
                }
            } else if (extra instanceof CircleDetailBean.RowsBean) {
                for (String file : ((CircleDetailBean.RowsBean) extra).getUploadFiles().split(",")) {
                    if (!TextUtils.isEmpty(file)) {
                        urls.add(file);
                    }
                }
            }
        }

        List<View> views = new ArrayList<>();
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(this).load(url).into(imageView);
            views.add(imageView);
        }
        viewPager.setAdapter(new ImageViewPagerAdapter(views));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        if (current >= 0 && current < views.size()) {
            viewPager.setCurrentItem(current, false);
        }
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexText.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
