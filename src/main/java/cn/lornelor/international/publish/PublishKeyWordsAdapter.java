/*
 * Adapter that shows a list of keyword strings, one per row of item_publish_tagtext, by writing
 * each string into its tagtext view. Rows change only through the data list handed to the library
 * base class.
 */
package cn.lornelor.international.publish;

import android.content.Context;
import android.view.LayoutInflater;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PublishKeyWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<ArticleLabelBean> itemList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public PublishKeyWordsAdapter(List<String> data){
        super(R.layout.item_publish_tagtext, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tagtext,item);
    }
}
