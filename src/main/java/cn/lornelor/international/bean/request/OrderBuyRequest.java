/*
 * Order request body of productId, subject, body, channelCode and device strings, each set through
 * its own setter. There are no getters, and any field left unset stays null.
 */
package cn.lornelor.international.bean.request;

public class OrderBuyRequest {
    private String body;
    private String channelCode;
    private String device;
    private String productId;
    private String subject;

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
