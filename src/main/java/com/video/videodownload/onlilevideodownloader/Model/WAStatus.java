package com.video.videodownload.onlilevideodownloader.Model;

import java.io.Serializable;

/**
 * One media file of a status or download folder; Serializable so it can travel in an intent.
 */
public class WAStatus implements Serializable {
    public String mFileName;
    public String mDate;
    public int mStatusType;
    public String mFilePath;
    public String mFileSize;
    public String mDestPath;

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setStatusType(int statusType) {
        mStatusType = statusType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String fileSize) {
        mFileSize = fileSize;
    }

    // Where the file lands once saved; the adapters check it to pick the saved icon.
    public String getDestPath() {
        return mDestPath;
    }

    public void setDestPath(String destPath) {
        mDestPath = destPath;
    }
}
