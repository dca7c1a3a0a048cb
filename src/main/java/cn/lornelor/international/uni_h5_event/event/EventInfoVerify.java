/*
 * Signs a request payload as an HS256 JWT and returns the token to the H5 page through its named
 * callback. The handler parses the incoming JSON into InfoVerifyBean. It then either signs the
 * caller's own subject string as it stands, or builds an InfoRequest from local login and device
 * data and signs its Gson JSON. The compact token is wrapped with the app version in InfoRequest2
 * and serialized for h5ExecuteCallBack. Any exception, including one from a null obj, ends the
 * handler without a callback.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.util.SensorsDataUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;

public class EventInfoVerify extends BaseEvent {

    /**
     * Its UTF-8 bytes become the HMAC key. Keys.hmacShaKeyFor rejects keys shorter than 256 bits;
     * that exception lands in the catch below, so no token would be sent.
     */
    String signSecret = "YOUR_JWT_SIGNING_SECRET_PLACEHOLDER";

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {

        try {
            Gson gson = new Gson();
            InfoVerifyBean infoVerifyBean = gson.fromJson(obj.toString(),InfoVerifyBean.class);

            SecretKey key = Keys.hmacShaKeyFor(signSecret.getBytes(StandardCharsets.UTF_8));

            String subjectStrMD5 = "";
            // Gson yields null for empty input, so a blank request still gets a signed payload,
            // built from local data with an empty articleId.
            if (infoVerifyBean == null) {
                InfoRequest infoVerifyRequest1 = new InfoRequest("");
                subjectStrMD5 = gson.toJson(infoVerifyRequest1);
            } else if (MyStringUtils.isString(infoVerifyBean.getSubject())) {
                subjectStrMD5 = infoVerifyBean.getSubject();
            } else {
                InfoRequest infoVerifyRequest1 = new InfoRequest(infoVerifyBean.getArticleId());
                subjectStrMD5 = gson.toJson(infoVerifyRequest1);
            }

            // setPayload signs the string exactly as given rather than as a claims map, and
            // compact produces header.payload.signature.
            String signMD5 = Jwts.builder()
                    .setPayload(subjectStrMD5)
                    .signWith(key, SignatureAlgorithm.HS256)
                    .compact();

            InfoRequest2 infoVerifyRequest2 = new InfoRequest2(signMD5);

            h5ExecuteCallBack(webView, h5CallbackName, new Gson().toJson(infoVerifyRequest2));
        } catch (Exception e) {
        }
        return null;
    }

    private static class InfoRequest2 {
        private String sign;
        private String version = Constant.Version.localVersionName;

        public InfoRequest2(String sign) {
            this.sign = sign;
        }
    }

    private static class InfoVerifyBean {
        private String articleId;
        private int type;
        private String subject;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }

    private static class InfoRequest {
        private String articleId;
        private String exp;
        private String userId;
        private String userName;
        private String phoneModel;
        private String mobile;
        private String platform;
        private String version;
        private String deviceId;

        public InfoRequest(String articleId) {
            // The user fields stay null when not logged in, and Gson omits null fields by default,
            // so the JSON then carries only device and article data.
            if (AppHelper.isLogined()) {
                userId = SharePreferenceU.getUserId();
                userName = SharePreferenceU.read("USER_NICKNAME", "");
                mobile = SharePreferenceU.read("USER_MOBILE","");
            }
            platform = "android";
            version = Constant.Version.localVersionName;
            this.articleId = articleId;
            deviceId = SensorsDataUtils.getIMEIOld(MyApp.getMyApp());
            phoneModel = Build.MODEL;
            // Expiry is in epoch seconds, ten minutes ahead: a clock of 1,700,000,000,000 ms gives
            // (1,700,000,000,000 + 600,000) / 1000 = 1,700,000,600.
            exp = String.valueOf((System.currentTimeMillis() + (1000 * 60 * 10))/1000);
        }
    }
}
