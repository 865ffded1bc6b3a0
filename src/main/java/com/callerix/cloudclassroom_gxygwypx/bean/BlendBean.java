/*
 * Response that adds version and update-link fields, plus two time strings, to the inherited base
 * fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class BlendBean extends BaseBean {

    public int version_status;
    public String update_url;
    public String datetime;
    public String system_time;

    @Override
    public String toString() {
        // Prints the inherited message, timestamp, status and count, but leaves out public_key and
        // system_time.
        return "BlendBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", version_status=" + version_status +
                ", completed_count=" + completed_count +
                ", update_url='" + update_url + '\'' +
                ", datetime='" + datetime + '\'' +
                '}';
    }
}
