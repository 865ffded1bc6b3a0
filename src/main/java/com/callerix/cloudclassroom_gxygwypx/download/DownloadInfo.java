package com.callerix.cloudclassroom_gxygwypx.download;

import org.litepal.crud.LitePalSupport;

/**
 * One file of a download (LitePal row). A course sco or a class resource (type 0 / 1, see
 * app.download.DownloadTask) is one target (targ_id) of a group (group_id: the course or tool id)
 * and may be made of several files, ordered by targ_id_deputy. status: 2 waiting/downloading,
 * 3 paused or failed, 4 queued, 5 done. percentage is the file's share of the target (0..100),
 * progress the part of that share already downloaded; max_size and cur_size are in bytes.
 */
public class DownloadInfo extends LitePalSupport implements Cloneable {
    public int type;
    public String targ_id;
    public String targ_id_deputy;
    public String group_id;
    public String file_path;
    public String download_url;
    public int status;
    public int progress;
    public int percentage;
    public long max_size;
    public long cur_size;
    /** JSON of what the target is (the course and sco names, or the resource). */
    public String objectJson;
    public int sn;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTarg_id() {
        return targ_id;
    }

    public void setTarg_id(String targ_id) {
        this.targ_id = targ_id;
    }

    public void setTarg_id_deputy(String targ_id_deputy) {
        this.targ_id_deputy = targ_id_deputy;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * A field-by-field copy, used to report progress without changing the queued item.
     */
    @Override
    public DownloadInfo clone() {
        try {
            return (DownloadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
