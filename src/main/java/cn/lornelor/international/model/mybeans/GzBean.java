/*
 * Wraps a response code and a result whose single boolean, gz, is read through isGz.
 */
package cn.lornelor.international.model.mybeans;

public class GzBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean gz;

        public boolean isGz() {
            return gz;
        }
    }
}
