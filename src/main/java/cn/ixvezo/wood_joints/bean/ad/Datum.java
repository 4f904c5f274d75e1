/*
 * Gson fills the fields by name from each element of the data array. Missing stamps stay 0 and
 * missing strings stay null.
 */
package cn.ixvezo.wood_joints.bean.ad;

/**
 * One splash ad: its picture, its link, and the time it runs (Unix seconds).
 */
public class Datum {
    private String picture;
    private String url;
    private long fromDateStamp;
    private long toDateStamp;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public long getFromDateStamp() {
        return fromDateStamp;
    }

    public long getToDateStamp() {
        return toDateStamp;
    }
}
