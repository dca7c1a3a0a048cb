/*
 * Renders a vertical progress timeline of ExaProgressListBean entries. Each row shows the state, a
 * circulation line prefixed by a name read from the entry's JSON payload, and the creation time.
 * Connector lines are trimmed at the two ends of the list. Entries with an empty payload are drawn
 * in gray, and the others in the highlight colour. addAll does not change the displayed data; it
 * only counts entries that are not already present.
 */
package cn.lornelor.international.m_mine.examine.adapter;

import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.examine.bean.ExaProgressBean;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExaProgressAdapter extends
        BaseQuickAdapter<ExaProgressBean.ExaProgressListBean, BaseViewHolder> {

    /**
     * Filled only by addAll, which appends the create_at value of each new item it counts.
     */
    private List<String> newsIds = new ArrayList<String>();
    /**
     * Shared scratch field that convert overwrites on every call before using it, so its value
     * never carries over between rows.
     */
    String name = "";

    public ExaProgressAdapter(int layoutResId, List<ExaProgressBean.ExaProgressListBean> data) {
        super(layoutResId, data);
        // The list field's initializer runs before this line, and this line then replaces it with
        // the adapter's own data list. The data must be an ArrayList, or the cast throws
        // ClassCastException.
        this.list = (ArrayList<ExaProgressBean.ExaProgressListBean>) data;

    }

    public ArrayList<ExaProgressBean.ExaProgressListBean> list = new ArrayList<ExaProgressBean.ExaProgressListBean>();

    @Override
    protected void convert(BaseViewHolder helper, ExaProgressBean.ExaProgressListBean item) {
        // Reads "actualName" from the payload JSON; a missing key yields null, which is turned
        // into "". A payload that is not a JSON object is not caught here.
        if (!TextUtils.isEmpty(item.getPayload())){
          name =  JSONObject.parseObject(item.getPayload()).getString("actualName");
          if (name == null) {
              name = "";
          }
          Log.d("name",""+name.length());
        }else {
            name="";
        }

        helper.setText(R.id.textView4, item.getState())
        ;

        if (TextUtils.isEmpty(item.getRemarks())){
            // With no remarks the text is name+circulation; with remarks, e.g. name "Li",
            // circulation "审核", remarks "ok", it becomes "Li审核(ok)".
            helper.setText(R.id.textView5, name+item.getCirculation());
        }else {
            helper.setText(R.id.textView5, name+item.getCirculation() + "(" + item.getRemarks() + ")");
        }
        helper.setText(R.id.textView6, item.getCreate_at())
        ;
        // setGone(id, false) hides the view. With three entries, row 0 hides line_bottom, row 2
        // hides line_top, and row 1 keeps both; a single entry hides both lines.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.line_bottom, false);
        } else {
            helper.setGone(R.id.line_bottom, true);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line_top, false);
        } else {
            helper.setGone(R.id.line_top, true);
        }
        // An empty payload marks an entry drawn entirely in gray tones: its circle, its lines and
        // all three texts.
        if (TextUtils.isEmpty(item.getPayload())){
            helper.setTextColor(R.id.textView4,mContext.getResources().getColor(R.color.text_gray));
            helper.setTextColor(R.id.textView5,mContext.getResources().getColor(R.color.text_gray));
            helper.setTextColor(R.id.textView6,mContext.getResources().getColor(R.color.text_gray));
            helper.setBackgroundRes(R.id.view_circle,R.drawable.exa_from_circle999);
            helper.setBackgroundRes(R.id.line_bottom,R.drawable.exa_from_degreese8e8);
            helper.setBackgroundRes(R.id.line_top,R.drawable.exa_from_degreese8e8);
        }else {
            helper.setTextColor(R.id.textView4,mContext.getResources().getColor(R.color.tv_live_de));
            helper.setTextColor(R.id.textView5,mContext.getResources().getColor(R.color.tv_live_de));
            helper.setBackgroundRes(R.id.view_circle,R.drawable.exa_from_circle);
            helper.setBackgroundRes(R.id.line_bottom,R.drawable.exa_from_degrees);
            helper.setBackgroundRes(R.id.line_top,R.drawable.exa_from_degrees);

        }
    }

    /**
     * Counts the entries of lists that are not in list by equals and records each one's create_at
     * in newsIds. Duplicates in lists are counted every time. For example, list [A,B] and lists
     * [B,C,C] return 2 and add C's create_at twice. The method returns 0 for null or empty input
     * and leaves list unchanged.
     */
    public int addAll(List<ExaProgressBean.ExaProgressListBean> lists) {
        if (lists != null && !lists.isEmpty()) {
            int num = 0;
            for (int i = 0, size = lists.size(); i < size; i++) {
                ExaProgressBean.ExaProgressListBean item = lists.get(i);
                if (!list.contains(item)) {
                    num++;
                    newsIds.add(item.getCreate_at());

                }
            }

            return num;
        }
        return 0;
    }

}
