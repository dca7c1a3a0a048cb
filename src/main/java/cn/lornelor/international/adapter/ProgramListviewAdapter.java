/*
 * Shows a day's program schedule as rows, each with a start–end time range, a title and a status
 * label for live or replay. Times are printed as offsets from selectDateBeginTime, which refresh
 * replaces together with the program list when another day is chosen. The row whose first play URL
 * equals PlayingUrl gets the selected color and bold text, and every other row is reset to the
 * unselected style, so recycled rows never keep an old highlight. refresh, clear and setPlayingUrl
 * only change state; the list redraws once the adapter is notified.
 */
package cn.lornelor.international.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.model.FMVodProgramBean;
import cn.lornelor.international.util.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramListviewAdapter extends BaseAdapter {

    int selectDateBeginTime;
    int todayDateBeginTime;
    private boolean isRadio;
    LayoutInflater layoutInflater;

    /**
     * isRadio stays false with this constructor, so replay rows use the non-radio label.
     */
    public ProgramListviewAdapter(int selectDateBeginTime, int todayDateBeginTime) {
        super();
        this.selectDateBeginTime = selectDateBeginTime;
        this.todayDateBeginTime = todayDateBeginTime;
    }

    /**
     * selectDateBeginTime stays 0 until refresh supplies it, so any times drawn before then are
     * offsets from 0.
     */
    public ProgramListviewAdapter(boolean isRadio) {
        super();
        this.isRadio = isRadio;
    }

    public String getPlayingUrl() {
        return PlayingUrl;
    }

    /**
     * Only changes which row counts as playing; rows already drawn keep their style until getView
     * runs for them again.
     */
    public void setPlayingUrl(String playingUrl) {
        PlayingUrl = playingUrl;
    }

    List<FMVodProgramBean.Programs> programs = new ArrayList<>();
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    private String PlayingUrl = "hhh";//占位值，不匹配任何节目地址

    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public FMVodProgramBean.Programs getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the Programs object's hashCode rather than from the position.
        return programs.get(position).hashCode();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The inflater is created from the first parent seen and then reused for every later
            // row.
            if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(
                    R.layout.programlistviewlayout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FMVodProgramBean.Programs fmVodProgramBean = programs.get(position);
        // Every style property set here is also set in the else branch, because a recycled row may
        // arrive carrying the other style.
        if (isPlayingUrl(fmVodProgramBean)) {
            holder.radio_imageview.setVisibility(View.GONE);
            holder.radio_imageview.setImageResource(R.drawable.ic_new_player);
            holder.radio_title_02.setTextColor(parent.getResources().getColor(R.color.tv_list_sel));
            holder.radio_title_01.setTextColor(parent.getResources().getColor(R.color.tv_list_sel));
            holder.text_04.setTextColor(parent.getResources().getColor(R.color.tv_list_sel));
            holder.radio_title_01.getPaint().setFakeBoldText(true);
            holder.radio_title_02.getPaint().setFakeBoldText(true);
            holder.text_04.setVisibility(View.VISIBLE);
            holder.text_03.setVisibility(View.GONE);
        } else {
            holder.radio_imageview.setVisibility(View.GONE);
            // A program counts as playable when its first play URL is non-empty. Otherwise the
            // label is made INVISIBLE rather than GONE, so it still takes up its space in the row.
            if (fmVodProgramBean.getPlayUrl() != null && !fmVodProgramBean.getPlayUrl().isEmpty() && !TextUtils.isEmpty(fmVodProgramBean.getPlayUrl().get(0))) {
                holder.radio_title_02.setTextColor(parent.getResources().getColor(R.color.tv_list_un_sel));
                holder.radio_title_01.setTextColor(parent.getResources().getColor(R.color.tv_list_un_sel));
                holder.text_04.setVisibility(View.VISIBLE);
            } else {
                holder.radio_title_02.setTextColor(parent.getResources().getColor(R.color.tv_list_un_sel));
                holder.radio_title_01.setTextColor(parent.getResources().getColor(R.color.tv_list_un_sel));
                holder.text_04.setVisibility(View.INVISIBLE);
            }
            holder.text_04.setTextColor(parent.getResources().getColor(R.color.tv_list_un_sel));
            holder.radio_title_01.getPaint().setFakeBoldText(false);
            holder.radio_title_02.getPaint().setFakeBoldText(false);
            if (holder.text_03.getVisibility() != View.GONE) holder.text_03.setVisibility(View.GONE);
        }
        // The label text is set for every row, highlighted or not. Live programs get one text, and
        // all others get a replay text chosen by isRadio.
        if (fmVodProgramBean.isLiveUrl()) {
            holder.text_04.setText("直播中");
        } else {
            if (isRadio) {
                holder.text_04.setText("回放");
            } else {
                holder.text_04.setText("回看");
            }
        }
        holder.radio_title_01.setText(getSubTimeByBeginTime(fmVodProgramBean.getBeginTime())
                + "-" + getSubTimeByBeginTime(fmVodProgramBean.getEndTime()));
        holder.radio_title_02.setText(fmVodProgramBean.getTitle() + "");
        // Compares the title size with the normal size held by MyApp.myApp.textSizeStyle and
        // applies that size only when the two differ.
        if (!MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.radio_title_02.getTextSize()))
            holder.radio_title_02.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        return convertView;
    }

    public String getSubTimeByBeginTime(int beginTime) {
        Log.e("传值", beginTime + "本天时间" + selectDateBeginTime);
        // Times are in seconds. The offset from the day's start is split into whole hours and the
        // leftover minutes, hours of 24 or more wrap around, and both parts are zero-padded. For
        // an offset of 95400: 95400 / 3600 = 26 hours, 95400 % 3600 = 1800 s = 30 minutes, and 26
        // wraps to 2, giving "02:30".
        int reduce = beginTime - selectDateBeginTime;
        int hour = reduce / 3600;
        int minute = reduce % 3600 / 60;
        String hourString = hour + "";
        String minString = minute + "";
        if (hour >= 24) {
            hour = hour % 24;
            hourString = hour + "";
        }
        if (hour < 10) {
            hourString = "0" + hour;
        }
        if (minute < 10) {
            minString = "0" + minute;
        }
        Log.e("绘制值", hourString + ":" + minString);
        return hourString + ":" + minString;
    }

    public class ViewHolder {
        public ViewHolder(View convertView) {
            radio_imageview = convertView.findViewById(R.id.imageview_01);
            radio_title_01 = convertView.findViewById(R.id.text_01);
            radio_title_02 = convertView.findViewById(R.id.text_02);
            text_03 = convertView.findViewById(R.id.text_03);
            text_04 = convertView.findViewById(R.id.text_04);
            linearLayout = convertView.findViewById(R.id.linearLayout);
        }

        ImageView radio_imageview;
        TextView radio_title_01;
        TextView radio_title_02;
        TextView text_03;
        TextView text_04;
        LinearLayout linearLayout;
    }

    public void refresh(int selectDateBeginTime, List<FMVodProgramBean.Programs> programs) {
        //在切换时间的时候会设置全新的所选时间
        this.selectDateBeginTime = selectDateBeginTime;
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not show up here; a null list leaves the schedule empty.
        this.programs.clear();
        if (programs != null) {
            this.programs.addAll(programs);
        }
    }

    public void clear() {
        this.programs.clear();
    }

    /**
     * Matches only when both PlayingUrl and the program's first play URL pass
     * MyStringUtils.isString and are equal; a program with no play URLs never matches.
     */
    private boolean isPlayingUrl(FMVodProgramBean.Programs programs) {
        if (MyStringUtils.isString(PlayingUrl)) {
            if (programs.getPlayUrl() != null && programs.getPlayUrl().size() > 0) {
                if (MyStringUtils.isString(programs.getPlayUrl().get(0))) {
                    return PlayingUrl.equals(programs.getPlayUrl().get(0));
                } else {
                    return false;
                }

            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
