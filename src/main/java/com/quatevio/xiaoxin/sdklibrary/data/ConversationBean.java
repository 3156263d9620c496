/*
 * Holds one conversation's type, id, avatar and name plus two UI flags, and can travel in a Parcel
 * between Android components. Only type, id, avatar and name are written and read, in that order,
 * so a bean rebuilt from a parcel has checked and showHeader false.
 */
package com.quatevio.xiaoxin.sdklibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationBean implements Parcelable {
  public int type = 0;
  public String id = "";
  public String avatar = "";
  public String name = "";
  public boolean checked = false;
  public boolean showHeader = false;

  /**
   * Parcelable requires this static CREATOR; it rebuilds beans through the Parcel constructor.
   */
  public static final Creator<ConversationBean> CREATOR =
      new Creator<ConversationBean>() {
        @Override
        public ConversationBean createFromParcel(Parcel in) {
          return new ConversationBean(in);
        }

        @Override
        public ConversationBean[] newArray(int size) {
          return new ConversationBean[size];
        }
      };

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public boolean isShowHeader() {
    return showHeader;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order int, string, string, string must match the reads in
    // ConversationBean(Parcel), or fields shift into one another.
    dest.writeInt(type);
    dest.writeString(id);
    dest.writeString(avatar);
    dest.writeString(name);
  }

  public ConversationBean() {}

  public ConversationBean(Parcel in) {
    this.type = in.readInt();
    this.id = in.readString();
    this.avatar = in.readString();
    this.name = in.readString();
  }

  public int getType() {
    return type;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setName(String name) {
    this.name = name;
  }
}
