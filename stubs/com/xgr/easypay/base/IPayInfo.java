// Stand-in for EasyPay (com.xgr.easypay): the order data of one pay way.
package com.xgr.easypay.base;

public interface IPayInfo {
}
