package cn.lornelor.international.widgets.spinner;

// SKELETON
public class NiceSpinnerDialog extends android.app.Dialog {
}
