/*
 * Holds one page of order items with the current page and the page count. Each ItemsBean ties an
 * order id, amount, status, channel code and update time to a NewsItem.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.List;

public class OrderListResponse {
    private List<ItemsBean> items;
    private int page;
    private int pages;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    /**
     * amount and updatedAt are strings, so a caller must parse them before summing amounts or
     * comparing times.
     */
    public static class ItemsBean {
        private String amount;
        private NewsItem articleIndexDto;
        private String channelCode;
        private String orderId;
        private String status;
        private String updatedAt;

        public String getAmount() {
            return amount;
        }

        public NewsItem getArticleIndexDto() {
            return articleIndexDto;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
