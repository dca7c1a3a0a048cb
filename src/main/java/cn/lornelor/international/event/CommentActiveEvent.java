/*
 * Carries a comment action code, an optional id and an optional comment record, and can cross
 * process or component boundaries as a Parcelable. Either constructor sets the code. The record is
 * left null until setRecordsBean is called. writeToParcel and the Parcel constructor must stay in
 * step, and CREATOR is what Android uses to rebuild an instance from a Parcel.
 */
package cn.lornelor.international.event;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lornelor.international.model.mybeans.CommentsNew;

/**
 * Description: 评论列表更新 点赞数事件
 */
public class CommentActiveEvent implements Parcelable {
    public static int DELETE = 1;
    public static int DELETE_HEADER = 11;
    public static int DZ = 2;
    public static int DZ_HEADER = 21;
    public static final int PL = 3;

    /**
     * Expected to hold one of the codes above, though nothing here checks it.
     */
    public int active;
    public String id;
    public CommentsNew.ResultBean.RecordsBean recordsBean;//评论对象

    public CommentActiveEvent(int active) {
        this.active = active;
    }

    /**
     * The single-argument constructor leaves id null, and both constructors leave recordsBean
     * null.
     */
    public CommentActiveEvent(int active, String id) {
        this.active = active;
        this.id = id;
    }

    public CommentsNew.ResultBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(CommentsNew.ResultBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    /**
     * Reads fields in the order writeToParcel writes them, the int first, then the id string
     * and then the serializable. Changing the order on one side breaks the other.
     */
    protected CommentActiveEvent(Parcel in) {
        active = in.readInt();
        id = in.readString();
        recordsBean = (CommentsNew.ResultBean.RecordsBean) in.readSerializable();
    }

    /**
     * Android finds this static field by its name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CommentActiveEvent> CREATOR = new Creator<CommentActiveEvent>() {
        @Override
        public CommentActiveEvent createFromParcel(Parcel in) {
            return new CommentActiveEvent(in);
        }

        @Override
        public CommentActiveEvent[] newArray(int size) {
            return new CommentActiveEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(active);
        dest.writeString(id);
        // Written with Java serialization, so the record's class must remain Serializable for this
        // call to compile.
        dest.writeSerializable(recordsBean);
    }
}
