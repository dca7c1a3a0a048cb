package cn.lornelor.international.bean;

public class MatrixTypeBean {
    private String data;
    private String sourceMatrixName;

    public String getData() {
        return data;
    }

    public String getSourceMatrixName() {
        return sourceMatrixName;
    }
}
