/*
 * Base for tips started through showDialog that report progress by passing one of these state
 * strings to the callback set with setOnDialogCallback.
 */
package cn.lornelor.international.widgets.tip;

public abstract class BaseTip {

    public static String STATE_END = "STATE_END";

    public static String STATE_DISMISS = "STATE_DISMISS";
    public static String STATE_CONFIRM = "STATE_CONFIRM";

    public static String STATE_COMPLETE = "STATE_COMPLETE";
    public static String STATE_SUCCESS = "STATE_SUCCESS";
    public static String STATE_FAIL = "STATE_FAIL";

    /**
     * May be null; the subclasses here check it before each call.
     */
    protected TipCallback mCallback;

    public void setOnDialogCallback(TipCallback callback){
        this.mCallback = callback;
    }

    protected abstract void showDialog();
}
