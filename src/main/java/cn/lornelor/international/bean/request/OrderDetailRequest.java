/*
 * Serializable request body carrying one tradeId, set through its setter.
 */
package cn.lornelor.international.bean.request;

import java.io.Serializable;

public class OrderDetailRequest implements Serializable {
    private String tradeId;

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
