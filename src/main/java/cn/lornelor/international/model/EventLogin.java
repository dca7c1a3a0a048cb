/*
 * Carries a login state string. When it is built through the public constructor with the value
 * "yes", it starts an asynchronous ban-days request and stores the result on the app singleton. An
 * instance rebuilt from a Parcel restores the string without touching the network, and the setter
 * does not start a request either. Creating this object to post it therefore starts the fetch as a
 * side effect of construction.
 */
package cn.lornelor.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.MsgBanBean;
import cn.lornelor.international.network.SAASRetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventLogin implements Parcelable {
    private String isLogind;

    public String getIsLogind() {
        return isLogind;
    }

    public void setIsLogind(String isLogind) {
        this.isLogind = isLogind;
    }

    public EventLogin(String isLogind) {
        this.isLogind = isLogind;
        // Calling equals on the literal means a null state does not throw; any value other than
        // exactly "yes" skips the request.
        if ("yes".equals(isLogind)){
            SAASRetrofitFactory.createCmsApi().getBanDays()
                    .enqueue(new Callback<BaseEntity<MsgBanBean>>() {
                        @Override
                        public void onResponse(Call<BaseEntity<MsgBanBean>> call, Response<BaseEntity<MsgBanBean>> response) {
                            try {
                                // Any exception here, such as a null body, is swallowed, and the
                                // msgBanBean value already on the app object is left unchanged.
                                MyApp.getMyApp().msgBanBean=response.body().getResult();
                            }catch (Exception e){

                            }
                        }

                        @Override
                        public void onFailure(Call<BaseEntity<MsgBanBean>> call, Throwable t) {

                        }
                    });
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isLogind);
    }

    protected EventLogin(Parcel in) {
        this.isLogind = in.readString();
    }

    public static final Parcelable.Creator<EventLogin> CREATOR = new Parcelable.Creator<EventLogin>() {
        @Override
        public EventLogin createFromParcel(Parcel source) {
            return new EventLogin(source);
        }

        @Override
        public EventLogin[] newArray(int size) {
            return new EventLogin[size];
        }
    };
}
