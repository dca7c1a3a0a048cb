/*
 * Response wrapper holding one QzDataBean.RowsBean in data, read through getData.
 */
package cn.lornelor.international.bean;

public class QzDetailBean {
    private QzDataBean.RowsBean data;

    public QzDataBean.RowsBean getData() {
        return data;
    }
}
