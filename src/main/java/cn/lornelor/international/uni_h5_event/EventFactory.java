/*
 * Maps an event name sent from H5 or a mini-program to a new BaseEvent handler instance, and
 * EventDistribute then runs that handler. Matching is an exact, case-sensitive string switch, and
 * several names are aliases that share one handler class. A name that is rejected by
 * MyStringUtils.isString, or that matches no case, produces null, which callers take to mean the
 * event is unsupported. No instance is cached, so each dispatch gets a fresh handler and no state
 * carries over between events.
 */
package cn.lornelor.international.uni_h5_event;

import cn.lornelor.international.uni_h5_event.event.BaseEvent;
import cn.lornelor.international.uni_h5_event.event.EventAdJump;
import cn.lornelor.international.uni_h5_event.event.EventAlert;
import cn.lornelor.international.uni_h5_event.event.EventAppEnv;
import cn.lornelor.international.uni_h5_event.event.EventAppNavTitle;
import cn.lornelor.international.uni_h5_event.event.EventAppRoute;
import cn.lornelor.international.uni_h5_event.event.EventAppSensors;
import cn.lornelor.international.uni_h5_event.event.EventBrowserJump;
import cn.lornelor.international.uni_h5_event.event.EventCheckAudioFile;
import cn.lornelor.international.uni_h5_event.event.EventCheckCity;
import cn.lornelor.international.uni_h5_event.event.EventComment;
import cn.lornelor.international.uni_h5_event.event.EventDisableGestureBackForward;
import cn.lornelor.international.uni_h5_event.event.EventDownloadFile;
import cn.lornelor.international.uni_h5_event.event.EventDxqIdJump;
import cn.lornelor.international.uni_h5_event.event.EventDxqInfo;
import cn.lornelor.international.uni_h5_event.event.EventDxqType;
import cn.lornelor.international.uni_h5_event.event.EventDxrxUpload;
import cn.lornelor.international.uni_h5_event.event.EventFileIO;
import cn.lornelor.international.uni_h5_event.event.EventFusionIdJump;
import cn.lornelor.international.uni_h5_event.event.EventGetFirstToken;
import cn.lornelor.international.uni_h5_event.event.EventGetInfo;
import cn.lornelor.international.uni_h5_event.event.EventGetNativeValueForKey;
import cn.lornelor.international.uni_h5_event.event.EventGetNotificationState;
import cn.lornelor.international.uni_h5_event.event.EventGetPermission;
import cn.lornelor.international.uni_h5_event.event.EventGetUserId;
import cn.lornelor.international.uni_h5_event.event.EventGetUserInfo;
import cn.lornelor.international.uni_h5_event.event.EventGps;
import cn.lornelor.international.uni_h5_event.event.EventH5Pay;
import cn.lornelor.international.uni_h5_event.event.EventHUD;
import cn.lornelor.international.uni_h5_event.event.EventHideShare;
import cn.lornelor.international.uni_h5_event.event.EventInfoVerify;
import cn.lornelor.international.uni_h5_event.event.EventInputBoxClickCallback;
import cn.lornelor.international.uni_h5_event.event.EventInstalled;
import cn.lornelor.international.uni_h5_event.event.EventIsPageInStack;
import cn.lornelor.international.uni_h5_event.event.EventJubao;
import cn.lornelor.international.uni_h5_event.event.EventKvStore;
import cn.lornelor.international.uni_h5_event.event.EventLogout;
import cn.lornelor.international.uni_h5_event.event.EventLycPay;
import cn.lornelor.international.uni_h5_event.event.EventMessageLogin;
import cn.lornelor.international.uni_h5_event.event.EventMessagePayment;
import cn.lornelor.international.uni_h5_event.event.EventMessageUserInfo;
import cn.lornelor.international.uni_h5_event.event.EventMoreReply;
import cn.lornelor.international.uni_h5_event.event.EventOpenAndroidMap;
import cn.lornelor.international.uni_h5_event.event.EventOpenNewsDetail;
import cn.lornelor.international.uni_h5_event.event.EventReply;
import cn.lornelor.international.uni_h5_event.event.EventRequest;
import cn.lornelor.international.uni_h5_event.event.EventRequestImageUpdate;
import cn.lornelor.international.uni_h5_event.event.EventRequestShareUrl;
import cn.lornelor.international.uni_h5_event.event.EventRxPlay;
import cn.lornelor.international.uni_h5_event.event.EventRxStatusChange;
import cn.lornelor.international.uni_h5_event.event.EventSaveDraft;
import cn.lornelor.international.uni_h5_event.event.EventSelectColumn;
import cn.lornelor.international.uni_h5_event.event.EventSelectTabbarIndex;
import cn.lornelor.international.uni_h5_event.event.EventSelectionCallback;
import cn.lornelor.international.uni_h5_event.event.EventShare;
import cn.lornelor.international.uni_h5_event.event.EventShareContent;
import cn.lornelor.international.uni_h5_event.event.EventShowImg;
import cn.lornelor.international.uni_h5_event.event.EventTempleteListJump;
import cn.lornelor.international.uni_h5_event.event.EventToast;
import cn.lornelor.international.uni_h5_event.event.EventUniAppJump;
import cn.lornelor.international.uni_h5_event.event.EventWebBack;
import cn.lornelor.international.uni_h5_event.event.EventWxAppJump;
import cn.lornelor.international.uni_h5_event.event.EventWxCustomerService;
import cn.lornelor.international.util.MyStringUtils;

/**
 * event工厂类
 */
public class EventFactory {
    /**
     * Returns a fresh handler for the name, or null. To support a new event, add a case here that
     * assigns baseEvent and breaks. A case that forgets the break falls through and the later
     * assignment silently replaces the intended handler. The name strings form the contract with
     * the web side, so renaming a case breaks every page that still sends the old name.
     */
    public static BaseEvent createEvent(String eventName) {
        BaseEvent baseEvent;
        // Guards the switch, because switching on a null String throws NullPointerException. Names
        // that this check rejects take the else branch and return null, the same result as an
        // unknown name.
        if (MyStringUtils.isString(eventName)) {
            // Matching is case-sensitive, so "gps" or "hud" match nothing and fall to the default
            // null, while "GPS" and "HUD" match.
            switch (eventName) {
                case "fusionIdJump":
                    baseEvent = new EventFusionIdJump();
                    break;
                // Shares EventOpenNewsDetail with "openNewsDetail" further down, so both names
                // open an article the same way.
                case "articleIdJump":
                    baseEvent = new EventOpenNewsDetail();
                    break;
                case "uniappJump":
                    baseEvent = new EventUniAppJump();
                    break;
                case "fileIO":
                    baseEvent = new EventFileIO();
                    break;
                case "selectionCallback":
                    baseEvent = new EventSelectionCallback();
                    break;
                case "getNativeValueForKey":
                    baseEvent = new EventGetNativeValueForKey();
                    break;
                case "wxCustomerService":
                    baseEvent = new EventWxCustomerService();
                    break;
                case "appEnv":
                    baseEvent = new EventAppEnv();
                    break;
                // The underscore spelling is part of the name the caller must send, and it differs
                // from the camelCase used by most other cases.
                case "lyc_pay":
                    baseEvent = new EventLycPay();
                    break;
                case "inputBoxClickCallback":
                    baseEvent = new EventInputBoxClickCallback();
                    break;
                case "h5Pay":
                    baseEvent = new EventH5Pay();
                    break;
                case "appSensors":
                    baseEvent = new EventAppSensors();
                    break;
                case "dxrxUpload":
                    baseEvent = new EventDxrxUpload();
                    break;
                case "dxqIdJump":
                    baseEvent = new EventDxqIdJump();
                    break;
                case "moreReply":
                    baseEvent = new EventMoreReply();
                    break;
                case "requestShareUrl":
                    baseEvent = new EventRequestShareUrl();
                    break;
                case "isPageInStack":
                    baseEvent = new EventIsPageInStack();
                    break;
                case "comment":
                    baseEvent = new EventComment();
                    break;
                case "reply":
                    baseEvent = new EventReply();
                    break;
                case "requestImageUpdate":
                    baseEvent = new EventRequestImageUpdate();
                    break;
                // "getToken", "getVoteToken" and "message_login" all build EventMessageLogin, so
                // any change to that class affects all three names.
                case "getToken":
                    baseEvent = new EventMessageLogin();
                    break;
                case "getVoteToken":
                    baseEvent = new EventMessageLogin();
                    break;
                case "request":
                    baseEvent = new EventRequest();
                    break;
                case "kvStore":
                    baseEvent = new EventKvStore();
                    break;
                case "getPermission":
                    baseEvent = new EventGetPermission();
                    break;
                // Shares EventOpenAndroidMap with "openMap", so both names reach the same
                // map-opening handler.
                case "openAndroidMap":
                    baseEvent = new EventOpenAndroidMap();
                    break;
                case "getNotificationState":
                    baseEvent = new EventGetNotificationState();
                    break;
                // The event names here differ from the class names: "dxqSelectInfo" builds
                // EventDxqInfo and "dxqSelectType" builds EventDxqType.
                case "dxqSelectInfo":
                    baseEvent = new EventDxqInfo();
                    break;
                case "dxqSelectType":
                    baseEvent = new EventDxqType();
                    break;
                // Written in upper case, as "GPS" is below; a lower-case variant is not matched.
                case "HUD":
                    baseEvent = new EventHUD();
                    break;
                case "browserJump":
                    baseEvent = new EventBrowserJump();
                    break;
                case "checkCity":
                    baseEvent = new EventCheckCity();
                    break;
                case "getInfo":
                    baseEvent = new EventGetInfo();
                    break;
                case "GPS":
                    baseEvent = new EventGps();
                    break;
                case "selectColumn":
                    baseEvent = new EventSelectColumn();
                    break;
                // "share" and "shareMed" both build EventShare. Any difference between the two has
                // to come from the param passed to eventHandle, not from the handler class.
                case "share":
                    baseEvent = new EventShare();
                    break;
                case "shareMed":
                    baseEvent = new EventShare();
                    break;
                // Shares EventShowImg with "previewImage" further down.
                case "showImg":
                    baseEvent = new EventShowImg();
                    break;
                case "toast":
                    baseEvent = new EventToast();
                    break;
                case "wxappJump":
                    baseEvent = new EventWxAppJump();
                    break;
                // "webBack", "gotoHomePage" and "message_close" all build EventWebBack, so these
                // three names behave identically at this level.
                case "webBack":
                    baseEvent = new EventWebBack();
                    break;
                case "downloadFile":
                    baseEvent = new EventDownloadFile();
                    break;
                case "getFirstToken":
                    baseEvent = new EventGetFirstToken();
                    break;
                case "rxPlay":
                    baseEvent = new EventRxPlay();
                    break;
                case "rxStatusChange":
                    baseEvent = new EventRxStatusChange();
                    break;
                case "checkAudioFile":
                    baseEvent = new EventCheckAudioFile();
                    break;
                case "alert":
                    baseEvent = new EventAlert();
                    break;
                case "selectTabbarIndex":
                    baseEvent = new EventSelectTabbarIndex();
                    break;
                case "appNavTitle":
                    baseEvent = new EventAppNavTitle();
                    break;
                case "hideShare":
                    baseEvent = new EventHideShare();
                    break;
                case "infoVerify":
                    baseEvent = new EventInfoVerify();
                    break;
                case "installed":
                    baseEvent = new EventInstalled();
                    break;
                // Names with the "message_" prefix go to the same handler classes that other names
                // use in several places; "message_route", for example, shares EventAppRoute with
                // "appRoute".
                case "message_userInfo":
                    baseEvent = new EventMessageUserInfo();
                    break;
                case "logout":
                    baseEvent = new EventLogout();
                    break;
                case "openMap":
                    baseEvent = new EventOpenAndroidMap();
                    break;
                case "openNewsDetail":
                    baseEvent = new EventOpenNewsDetail();
                    break;
                case "saveDraft":
                    baseEvent = new EventSaveDraft();
                    break;
                case "getUserId":
                    baseEvent = new EventGetUserId();
                    break;
                case "message_payment":
                    baseEvent = new EventMessagePayment();
                    break;
                // The event name "jumpReport" builds EventJubao; the class name does not echo the
                // event name.
                case "jumpReport":
                    baseEvent = new EventJubao();
                    break;
                // Paired with "message_route" below, and both build EventAppRoute.
                case "appRoute":
                    baseEvent = new EventAppRoute();
                    break;
                case "message_route":
                    baseEvent = new EventAppRoute();
                    break;
                case "adJump":
                    baseEvent = new EventAdJump();
                    break;
                case "previewImage":
                    baseEvent = new EventShowImg();
                    break;
                case "message_login":
                    baseEvent = new EventMessageLogin();
                    break;
                // "getUserInfo" builds EventGetUserInfo, whereas "userInfo" further down builds
                // EventGetInfo, the same class as "getInfo". These similar names are therefore not
                // interchangeable.
                case "getUserInfo":
                    baseEvent = new EventGetUserInfo();
                    break;
                case "disableGestureBackForward":
                    baseEvent = new EventDisableGestureBackForward();
                    break;
                case "templeteListJump":
                    baseEvent = new EventTempleteListJump();
                    break;
                case "gotoHomePage":
                    baseEvent = new EventWebBack();
                    break;
                // Builds EventGetInfo, the same handler as "getInfo", and not EventGetUserInfo.
                case "userInfo":
                    baseEvent = new EventGetInfo();
                    break;
                case "message_close":
                    baseEvent = new EventWebBack();
                    break;
                case "shareContent":
                    baseEvent = new EventShareContent();
                    break;
                // Unknown names produce null, and EventDistribute then returns null without
                // calling any handler.
                default:
                    baseEvent = null;
                    break;
            }
        } else {
            baseEvent = null;
        }
        return baseEvent;
    }
}
