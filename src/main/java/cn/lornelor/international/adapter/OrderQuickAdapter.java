/*
 * Binds order items into item_order rows through a BaseQuickAdapter subclass. The library calls
 * convert for each row, which hands the item to a custom holder that looks up the row's views once
 * in its constructor and fills them in bindData. The static payWay helper turns the item's channel
 * code into the label shown on the payment line.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.OrderListResponse;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderQuickAdapter {

    public static class MainAdapter  extends BaseQuickAdapter<OrderListResponse.ItemsBean, MainAdapter.MainViewHolder >{
        public MainAdapter(List<OrderListResponse.ItemsBean> data) {
            super(R.layout.item_order, data);
        }

        @Override
        protected void convert(MainViewHolder helper, OrderListResponse.ItemsBean item) {
            // All binding is delegated to the holder so view lookups happen once per row.
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {
            TextView tvTime,tvTitle,tvAmount,tvPayNum,tvPayWay;
            ImageView imgIcon;
            public MainViewHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                imgIcon = itemView.findViewById(R.id.img_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvAmount = itemView.findViewById(R.id.tv_amount);
                tvPayNum = itemView.findViewById(R.id.tv_pay_num);
                tvPayWay = itemView.findViewById(R.id.tv_pay_way);

            }

            /**
             * When getArticleIndexDto is null, a default cover and a fixed title stand in.
             * mContext is the adapter's inherited field, reachable because the holder is an inner
             * class.
             */
            void bindData(OrderListResponse.ItemsBean item){
                tvTime.setText(FormatUtils.GMT2Date(item.getUpdatedAt()));
                if(item.getArticleIndexDto() != null){
                    GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getArticleIndexDto().getCoverImagesList(),false),imgIcon);
                    tvTitle.setText(item.getArticleIndexDto().getTitle());
                } else{
                    GlideUtil.loadImage(mContext, R.drawable.cover_default_4x3,imgIcon);
                    tvTitle.setText("未知商品");
                }

                tvAmount.setText(item.getAmount() + "元");
                tvPayNum.setText("订单号：" + item.getOrderId());
                tvPayWay.setText("支付方式：" + payWay(item.getChannelCode()));
            }
        }
    }

    /**
     * Compares each constant against the argument with equals, so a null or unrecognised code
     * falls through to the final label instead of throwing: null yields the last branch.
     */
    public static String payWay(String way){
        if("ALIPAY_NATIVE".equals(way)){
            return "支付宝";
        } else if("WECHAT_PAY_NATIVE".equals(way)){
            return "微信";
        } else if("UNIONPAY_NATIVE".equals(way)){
            return "银联";
        } else if("APPLE".equals(way)){
            return "苹果";
        } else {
            return "未知";
        }
    }
}
