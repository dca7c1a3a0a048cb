/*
 * Shows one radio station, read from the "EXTRA" parcelable argument in onCreate: its name, its
 * frequency prefixed with FM, its description and a circular logo. When the host is a
 * New_RadioActivity, it also tags that activity's music view with the station. The inflated view
 * is cached and handed back each time the view is re-created.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_walkmusic.New_RadioActivity;
import cn.lornelor.international.model.HenanBean;

import com.bumptech.glide.Glide;

/**
 * 广播页的“节目单”：电台的名称、频率和简介。电台交给广播页的播放按钮，按下即收听直播。
 * "EXTRA" is the station.
 */
public class ProgrammeFragment extends NewsChildFragBase {

    private View view;
    /**
     * Stays null when there are no arguments or no "EXTRA"; the layout is then shown without any
     * station data.
     */
    private HenanBean channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channel = getArguments().getParcelable("EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the cached view is first detached from its old parent, since a
        // view can have only one parent and adding it again would throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_programme, container, false);
        // Fields are filled only when the view is first inflated, and an empty frequency shows an
        // empty text rather than a bare "FM"; the cached view is returned unchanged afterwards.
        if (channel != null) {
            ((TextView) view.findViewById(R.id.tv_name)).setText(channel.getName());
            ((TextView) view.findViewById(R.id.tv_fm)).setText(TextUtils.isEmpty(channel.getFM()) ? "" : "FM" + channel.getFM());
            ((TextView) view.findViewById(R.id.tv_description)).setText(channel.getDescription());
            Glide.with(this).load(channel.getImage()).apply(GlideConfigs.piccircle)
                    .into((ImageView) view.findViewById(R.id.img));
            // The play button of the page plays what it is tagged with.
            if (getActivity() instanceof New_RadioActivity) {
                ((New_RadioActivity) getActivity()).getMusic().setTag(channel);
            }
        }
        return view;
    }
}
