/*
 * Pairs a source matrix name with a list of Origins.ResultBean entries, both exposed by getters
 * only.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.Origins;
import java.util.List;

public class MatrixTypeBean {
    private List<Origins.ResultBean> data;
    private String sourceMatrixName;

    public List<Origins.ResultBean> getData() {
        return data;
    }

    public String getSourceMatrixName() {
        return sourceMatrixName;
    }
}
