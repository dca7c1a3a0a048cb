/*
 * Bundles an access token, organisation id, position id, user id and the User object into one
 * value that the constructor sets once.
 */
package cn.lornelor.international.bean.request;

import cn.lornelor.international.model.mybeans.User;

public class UniInfoRequest {
    private String access_token;
    private String orgId;
    private String positionId;
    private User user;
    private String userId;

    /**
     * The login state handed to mini-programs and H5 pages as JSON.
     */
    public UniInfoRequest(String access_token, String orgId, String positionId, String userId, User user) {
        // The constructor takes userId before user, while the fields declare user first.
        this.access_token = access_token;
        this.orgId = orgId;
        this.positionId = positionId;
        this.userId = userId;
        this.user = user;
    }
}
