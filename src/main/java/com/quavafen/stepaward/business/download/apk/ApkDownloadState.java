package com.quavafen.stepaward.business.download.apk;

public class ApkDownloadState {
    private int state;
    private int totalSize;
    private int progress;

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
