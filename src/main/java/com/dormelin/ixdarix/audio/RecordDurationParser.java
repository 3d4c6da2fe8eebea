/*
 * Static entry points that forward to the shared DurationParser instance, so callers can queue
 * duration requests and add or remove listeners without using the enum.
 */
package com.dormelin.ixdarix.audio;

public class RecordDurationParser {

    /**
     * 添加记录音频时长的请求，记录结果会按照顺序通过OnRecordDurationParseListener回调出去
     *
     * @param remoteUrl 音频存储url
     * @param useCache  是否使用缓存
     */
    public static void enqueue(String remoteUrl, boolean useCache) {
        DurationParser.INSTANCE.enqueue(remoteUrl, useCache);
    }

    public static void addListener(OnRecordDurationParseListener listener) {
        DurationParser.INSTANCE.addListener(listener);
    }

    public static void removeListener(OnRecordDurationParseListener listener) {
        DurationParser.INSTANCE.removeListener(listener);
    }
}
