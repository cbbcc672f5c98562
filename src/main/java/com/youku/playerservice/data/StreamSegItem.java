package com.youku.playerservice.data;

public class StreamSegItem {
    private long offset;// 开始时间
    private long duration;// 时长
    private long fileSize;// 分片大小
    private String key;// 分片标识
    private String md5;// MD5
    private int index;// 索引
    private String url;// 分片文件的url
    private String[] urls;

    public StreamSegItem (String url, long offset, long duration, long fileSize, String key, String md5, int index) {
        this.url = url;
        this.offset = offset;
        this.duration = duration;
        this.fileSize = fileSize;
        this.key = key;
        this.md5 = md5;
        this.index = index;
    }

    /**
     * The constructor does not set urls, so getUrls returns null until this is called.
     */
    public void setUrls (String[] urls) {
        this.urls = urls;
    }

    /**
     * @return
     * @see {@link #offset}
     */
    public long getOffset () {
        return offset;
    }

    /**
     * 时长除以1000后取整返回
     *
     * @return
     * @see {@link #duration}
     */
    public long getDuration () {
        // The value is divided by 1000 and truncated toward zero. For example, 4999 gives 4 and
        // -1500 gives -1.
        return (int) (duration / 1000.0);
    }

    /**
     * @return
     * @see {@link #key}
     */
    public String getKey () {
        return key;
    }

    /**
     * @return
     * @see {@link #md5}
     */
    public String getMd5 () {
        return md5;
    }

    /**
     * @return
     * @see {@link #urls}
     */
    public String[] getUrls () {
        return urls;
    }

}
