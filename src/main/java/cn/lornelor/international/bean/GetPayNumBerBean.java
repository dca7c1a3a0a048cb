/*
 * Read-only group of three strings: a body, a channel code and a trade number.
 */
package cn.lornelor.international.bean;

public class GetPayNumBerBean {
    private String body;
    private String channelCode;
    private String tradeNo;

    public String getBody() {
        return body;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
