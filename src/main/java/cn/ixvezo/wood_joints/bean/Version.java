/*
 * Holds the one string Gson reads from the version reply; it is null if the reply lacks it.
 */
package cn.ixvezo.wood_joints.bean;

/**
 * The server's app version, e.g. "2" (compared with the installed versionCode).
 */
public class Version {
    private String version;

    public String getVersion() {
        return version;
    }
}
