package com.dormelin.ixdarix.audio;

/**
 * Receives the durations measured by DurationParser.
 */
public interface OnRecordDurationParseListener {

    /**
     * 音频时长解析完成后回调
     *
     * @param remoteUrl 远程音频地址
     * @param duration  音频播放时长（秒），四舍五入
     */
    void onDurationParse(String remoteUrl, int duration);
}
