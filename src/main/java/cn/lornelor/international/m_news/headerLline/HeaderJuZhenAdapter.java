/*
 * Shows a grid of account-name strings, each with an icon and a tap action that opens another app
 * through a deep link. convert hands each string to MyHolder.bindData, which chooses the icon and
 * click handler from a switch on the exact name. On a tap, the handler logs an event through
 * startShenCe and checks with LocationAndRouteUtils.isInstallApk that the target package is
 * present. It then starts an activity for a URI built from a fixed prefix plus the id from getUid,
 * or shows a toast if the package is absent. The three switches in MyHolder key on the same
 * fifteen names, so adding a name means adding it to all three.
 */
package cn.lornelor.international.m_news.headerLline;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.LocationAndRouteUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Items are plain strings, so the name is both the displayed title and the key for icon, link id
 * and analytics event. The custom MyHolder type keeps view lookups and per-name logic together.
 */
public class HeaderJuZhenAdapter extends BaseQuickAdapter<String, HeaderJuZhenAdapter.MyHolder> {
    public HeaderJuZhenAdapter(List<String> data) {
        super(R.layout.item_juzhen, data);
    }

    @Override
    protected void convert(HeaderJuZhenAdapter.MyHolder helper, String item) {
        // All binding lives in the holder, so this adapter only forwards each row's string.
        helper.bindData(item);
    }
    /**
     * MyHolder is a non-static inner class, so its click handlers can reach the enclosing
     * adapter's mContext without passing it in.
     */
    class MyHolder extends BaseViewHolder{
        ImageView mImg;
        TextView mTvTitle;
        LinearLayout mRoot;
        /**
         * The three views are looked up once per created holder and reused on every later bind of
         * that holder.
         */
        public MyHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.img);
            mTvTitle = view.findViewById(R.id.tv_title);
            mRoot = view.findViewById(R.id.root);
        }

        /**
         * Only names matched by the switch get an icon and a click listener. Any other name still
         * gets its title set below. The name parameter is final so the anonymous listeners can
         * capture the value bound at this moment.
         */
        void  bindData(final String name){
            // A switch on a String matches exact text only, and a null name throws
            // NullPointerException here before the title is set.
            switch (name){
                // Names that share a branch share the icon and the target package. They differ
                // only in the id that getUid supplies when the click happens.
                case "猛犸企鹅号":
                case "南阳企鹅号":
                    mImg.setImageResource(R.drawable.icon_tengxunxinwen);
                    mRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event is logged before the install check, so taps are counted
                            // even when the app is missing and nothing opens.
                            startShenCe(name);
                            // The check is by package name, and the same package string is used
                            // for each name in this branch.
                            if(LocationAndRouteUtils.isInstallApk(mContext, "com.tencent.news")) {
                                Intent intent = new Intent();
                                // The URI is the fixed prefix with the id appended. For the first
                                // name in this branch, getUid returns "5139912", so the URI ends
                                // in cpid=5139912.
                                Uri uri = Uri.parse("qqnews://article_9563?home_page_type=2&cpid="+getUid(name));//启动的activity
                                // Only the data URI is set, with no flags. mContext must therefore
                                // be able to start an activity without FLAG_ACTIVITY_NEW_TASK, as
                                // an Activity context can.
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else {
                                // When the package is absent, only this message appears and no
                                // intent is built.
                                AlertUtils.getsingleton().makeText(mContext,"暂未安装该应用，请下载",0).show();
                            }
                        }
                    });
                    break;
                // This branch serves a single name, so getUid always yields "1573965160706926"
                // here.
                case "猛犸百家号":
                    mImg.setImageResource(R.drawable.icon_baidu);
                    mRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startShenCe(name);
                            if(LocationAndRouteUtils.isInstallApk(mContext, "com.baidu.searchbox")) {
                                Intent intent = new Intent();
                                // The id is appended to an https address that is itself embedded
                                // as the url query value of the app-scheme URI.
                                Uri uri = Uri.parse("baiduboxapp://v1/browser/open?url=https://author.baidu.com/home/"+getUid(name));//启动的activity
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else {
                                AlertUtils.getsingleton().makeText(mContext,"暂未安装该应用，请下载",0).show();
                            }
                        }
                    });
                    break;
                // Three names share this branch. For the second one, getUid gives
                // "1437787965108707", so the URI ends in uid=1437787965108707.
                case"猛犸头条号":
                case"南阳头条号":
                case"映象网头条号":
                    mImg.setImageResource(R.drawable.icon_toutiao);
                    mRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startShenCe(name);
                            if(LocationAndRouteUtils.isInstallApk(mContext, "com.ss.android.article.news")) {
                                Intent intent = new Intent();
                                Uri uri = Uri.parse("snssdk141://profile?uid="+getUid(name));//启动的activity
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else {
                                AlertUtils.getsingleton().makeText(mContext,"暂未安装该应用，请下载",0).show();
                            }
                        }
                    });
                    break;
                case "映象网快手":
                case "南阳快手":
                case "猛犸快手":
                    // For the last name in this group, getUid gives "313162370", and the URI
                    // becomes the fixed profile prefix followed by 313162370.
                    mImg.setImageResource(R.drawable.icon_kuaishou);
                    mRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startShenCe(name);
                            if(LocationAndRouteUtils.isInstallApk(mContext, "com.smile.gifmaker")) {
                                Intent intent = new Intent();
                                Uri uri = Uri.parse("kwai://profile/"+getUid(name));//启动的activity
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else {
                                AlertUtils.getsingleton().makeText(mContext,"暂未安装该应用，请下载",0).show();
                            }
                        }
                    });
                    break;
                case "映象网微博":
                case "南阳微博":
                case "猛犸微博":
                    // The uid parameter is filled from getUid. For the second name in this group,
                    // it is "7308140398".
                    mImg.setImageResource(R.drawable.icon_weibo);
                    mRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startShenCe(name);
                            if(LocationAndRouteUtils.isInstallApk(mContext, "com.sina.weibo")) {
                                Intent intent = new Intent();
                                Uri uri = Uri.parse("sinaweibo://userinfo?uid="+getUid(name));//启动的activity
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else {
                                AlertUtils.getsingleton().makeText(mContext,"暂未安装该应用，请下载",0).show();
                            }
                        }
                    });
                    break;
                case "猛犸抖音":
                case "映象网抖音":
                case "南阳抖音":
                    // For the last name in this group, the id "3302562925905059" is appended after
                    // the final slash of the profile path.
                    mImg.setImageResource(R.drawable.icon_douyin);
                    mRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startShenCe(name);
                            if(LocationAndRouteUtils.isInstallApk(mContext, "com.ss.android.ugc.aweme")) {
                                Intent intent = new Intent();
                                Uri uri = Uri.parse("snssdk1128://user/profile/"+getUid(name));//启动的activity
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else {
                                AlertUtils.getsingleton().makeText(mContext,"暂未安装该应用，请下载",0).show();
                            }
                        }
                    });
                    break;
            }
            // The title is set after the switch, so it is applied for every name, including names
            // the switch does not handle.
            mTvTitle.setText(name);
        }
        /**
         * Returns the account id for a name as a string, concatenated into the URI unchanged.
         * Every name that bindData gives a click listener appears here, so the empty-string
         * fallback is not reached from those listeners.
         */
        private String getUid(String name){
            switch (name){
                case "猛犸企鹅号":
                    return "5139912";
                case "南阳企鹅号":
                    return "17526939";
                case "猛犸百家号":
                    // Several ids, such as this one, exceed the int range, so parsing them as int
                    // would overflow. Keeping them as strings avoids that.
                    return "1573965160706926";
                case"猛犸头条号":
                    return "4157040672";
                case"南阳头条号":
                    return "1437787965108707";
                case"映象网头条号":
                    return "4005435730";
                case "映象网快手":
                    return "1729918783";
                case "南阳快手":
                    return "1952940755";
                case "猛犸快手":
                    return "313162370";
                case "映象网微博":
                    return "2027773605";
                case "南阳微博":
                    return "7308140398";
                case "猛犸微博":
                    return "1672519561";
                case "猛犸抖音":
                    return "2733599851";
                case "映象网抖音":
                    return "60127728996";
                case "南阳抖音":
                    return "3302562925905059";
            }
            // Unmatched names yield an empty id instead of null, so concatenation still produces a
            // string.
            return "";
        }
        /**
         * Maps each name to its own event key under the same "tt" module and passes the raw name
         * as the third argument. An unmatched name logs nothing.
         */
        private void startShenCe(String name){
            switch (name){
                case "猛犸企鹅号":
                    ShenCeUtils.baseModuleClick("tt", "tt_MengMaQiEHao", name);
                    break;
                case"猛犸头条号":
                    ShenCeUtils.baseModuleClick("tt", "tt_MengMaTouTiaoHao", name);
                    break;
                case "猛犸百家号":
                    ShenCeUtils.baseModuleClick("tt", "tt_MengMaBaiJiaHao", name);
                    break;
                case "猛犸微博":
                    ShenCeUtils.baseModuleClick("tt", "tt_MengMaWeiBo", name);
                    break;
                case "猛犸快手":
                    ShenCeUtils.baseModuleClick("tt", "tt_MengMaKuaiShou", name);
                    break;
                case "猛犸抖音":
                    ShenCeUtils.baseModuleClick("tt", "tt_MengMaDouYin", name);
                    break;
                case"南阳头条号":
                    ShenCeUtils.baseModuleClick("tt", "tt_DaXiangTouTiaoHao", name);
                    break;
                case "南阳微博":
                    ShenCeUtils.baseModuleClick("tt", "tt_DaXiangWeiBo", name);
                    break;
                case "南阳快手":
                    ShenCeUtils.baseModuleClick("tt", "tt_DaXiangKuaiShou", name);
                    break;
                case "南阳抖音":
                    ShenCeUtils.baseModuleClick("tt", "tt_DaXiangDouYin", name);
                    break;
                case "南阳企鹅号":
                    ShenCeUtils.baseModuleClick("tt", "tt_DaXiangQiEHao", name);
                    break;
                case"映象网头条号":
                    ShenCeUtils.baseModuleClick("tt", "tt_YingXiangWangTouTiaoHao", name);
                    break;
                case "映象网快手":
                    ShenCeUtils.baseModuleClick("tt", "tt_YingXiangWangKuaiShou", name);
                    break;
                case "映象网微博":
                    ShenCeUtils.baseModuleClick("tt", "tt_YingXiangWangWeiBo", name);
                    break;
                case "映象网抖音":
                    ShenCeUtils.baseModuleClick("tt", "tt_YingXiangWangDouYin", name);
                    break;
            }
        }
    }
}
