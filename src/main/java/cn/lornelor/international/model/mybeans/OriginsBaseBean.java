/*
 * Holds a response with a status code, a message and a list of named groups, each with an id, a
 * name and a list of Origins.ResultBean items. The groups implement Parcelable so they can be
 * written to and rebuilt from a Parcel, for example to pass them through an Intent or Bundle; the
 * outer wrapper does not implement it.
 */
package cn.lornelor.international.model.mybeans;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class OriginsBaseBean {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Parcelable {
        private String id;
        private List<Origins.ResultBean> items;
        private String name;

        public ResultBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them (id, items, name);
         * changing one order without the other shifts every later value.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.items = in.createTypedArrayList(Origins.ResultBean.CREATOR);
            this.name = in.readString();
        }

        public String getId() {
            return id;
        }

        public List<Origins.ResultBean> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeTypedList(this.items);
            dest.writeString(this.name);
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
