package cn.lornelor.international.bean;

import java.io.Serializable;

/**
 * Serializable, but declares no fields or methods, so an instance carries no data.
 */
public class DxqTabListBean implements Serializable {
}
