/*
 * Plain holder that Gson fills from the workshop JSON, with getters only. It is Serializable
 * because WorkShop, which holds a list of these, is Serializable too.
 */
package cn.ixvezo.wood_joints.bean;

import java.io.Serializable;

/**
 * One address of a workshop.
 */
public class Location implements Serializable {
    private String name;
    /**
     * Both coordinates stay 0 when the JSON lacks them.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String email;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
