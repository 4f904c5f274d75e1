/*
 * Top-level ad reply parsed by Gson: a status code and the list of ads, which is null if absent.
 */
package cn.ixvezo.wood_joints.bean.ad;

import java.util.List;

/**
 * The splash ad list; res 0 means success.
 */
public class Ad {
    private int res;
    private List<Datum> data;

    public int getRes() {
        return res;
    }

    public List<Datum> getData() {
        return data;
    }
}
