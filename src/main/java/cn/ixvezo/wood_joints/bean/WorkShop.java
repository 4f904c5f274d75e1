/*
 * Gson fills the server fields through the no-argument constructor. The two-argument constructor
 * makes local rows that carry only update and isUpdate, leaving every string and list null. The
 * class is Serializable together with Location, so a whole workshop can be serialized.
 */
package cn.ixvezo.wood_joints.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A workshop from the server, or a local placeholder row (isUpdate true, update = image res id).
 */
public class WorkShop implements Serializable {
    private String name;
    private String desc;
    private String slug;
    private String cover;
    private String logoWhite;
    private String logoBlack;
    private List<String> photoLarge;
    private List<Location> locations;
    /**
     * Set only by the local-row constructor; it stays 0 on server rows unless the JSON has the
     * key.
     */
    private int update;
    private boolean isUpdate;

    public WorkShop() {
    }

    public WorkShop(int update, boolean isUpdate) {
        this.update = update;
        this.isUpdate = isUpdate;
    }

    public int getUpdate() {
        return update;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getSlug() {
        return slug;
    }

    public String getCover() {
        return cover;
    }

    public String getLogoWhite() {
        return logoWhite;
    }

    public String getLogoBlack() {
        return logoBlack;
    }

    /**
     * Null when the JSON has no photoLarge, so callers must check before iterating.
     */
    public List<String> getPhotoLarge() {
        return photoLarge;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
