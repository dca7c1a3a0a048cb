/*
 * Read-only response with a success flag and a nested result that carries a remark and a score.
 */
package cn.lornelor.international.bean;

public class AddIntegrationResponse {
    private ResultBean result;
    private boolean success;

    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * score is kept as a String, so it must be parsed before any arithmetic.
     */
    public static class ResultBean {
        private String remark;
        private String score;

        public String getRemark() {
            return remark;
        }

        public String getScore() {
            return score;
        }
    }
}
