/*
 * Holds a single job name, exposed through a getter only.
 */
package cn.lornelor.international.bean;

public class JobBean {
    private String jobName;

    public String getJobName() {
        return jobName;
    }
}
