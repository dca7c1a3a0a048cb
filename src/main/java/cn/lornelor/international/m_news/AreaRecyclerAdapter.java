/*
 * Colours the search word red in news titles. After the parent binds a row, every occurrence of
 * the word given to setStr is marked in the row's title. The word sits in one field and is read on
 * each bind, so a new word only shows once the rows are bound again.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

/**
 * 地区频道和地区搜索的新闻列表。搜索时 setStr 给出的关键词在标题中标红。
 */
public class AreaRecyclerAdapter extends MultipleNewsRecyclerAdapter {

    private String str;

    public AreaRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        super(activity, headerRecyclerView);
    }

    public AreaRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode) {
        super(activity, headerRecyclerView, channelCode);
    }

    /**
     * The search word to mark in the titles; null or empty marks nothing.
     */
    public void setStr(String str) {
        this.str = str;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Leaves the title exactly as the parent bound it when there is no word or no title view
        // or text.
        if (TextUtils.isEmpty(str) || holder.titletext == null || holder.titletext.getText() == null) {
            return;
        }
        String title = holder.titletext.getText().toString();
        // Built from the displayed CharSequence rather than from the String, so spans already on
        // the title are carried over.
        SpannableString spannable = new SpannableString(holder.titletext.getText());
        int index = title.indexOf(str);
        // Matches are case-sensitive and do not overlap, because the next search starts right
        // after the last match. For example, the word "aa" in the title "aaa" marks only the first
        // two characters.
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = title.indexOf(str, index + str.length());
        }
        holder.titletext.setText(spannable);
    }
}
