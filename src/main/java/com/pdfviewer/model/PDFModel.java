/*
 * Holds the Serializable record of one PDF that moves between screens. The viewer reads it from an
 * intent extra, requires a non-empty filePath, and copies it by serialization to share it. The
 * dynamic link handler builds it from JSON with Gson and requires pdfUrl. Every accessor is a
 * plain getter or setter with no checks.
 */
package com.pdfviewer.model;

import java.io.Serializable;

/**
 * One PDF: where to download it from (pdfUrl, resolved against the host alias when relative),
 * the stored file name, the local file uri once stored, and the page to open.
 */
public class PDFModel implements Serializable {
    private int id;
    private String title;
    private String subTitle;
    private String fileName;
    /**
     * The viewer shows Share only when this is non-empty, and a dynamic link without it is
     * rejected.
     */
    private String pdfUrl;
    private String host;
    /**
     * Starts true; Gson uses the implicit no-argument constructor, so it stays true when the JSON
     * leaves the field out.
     */
    private boolean isDownloadable = true;
    /**
     * The viewer passes this to Uri.parse and closes at once when it is null or empty.
     */
    private String filePath;
    /**
     * Zero-based page the viewer opens first, clamped into the document's page range.
     */
    private int openPagePosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isDownloadable() {
        return isDownloadable;
    }

    public void setDownloadable(boolean downloadable) {
        isDownloadable = downloadable;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOpenPagePosition() {
        return openPagePosition;
    }

    public void setOpenPagePosition(int openPagePosition) {
        this.openPagePosition = openPagePosition;
    }
}
