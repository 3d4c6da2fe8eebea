/*
 * Carries the SeagullNote object itself rather than an id, so handlers receive the same reference
 * the sender passed in.
 */
package com.dormelin.ixdarix.event;

import com.dormelin.ixdarix.v3.data.SeagullNote;

/**
 * 海鸥笔记删除事件
 */
public class SeagullNoteDeleteEvent {

    public SeagullNote note;

    public SeagullNoteDeleteEvent(SeagullNote note) {
        this.note = note;
    }

    public SeagullNote getNote() {
        return note;
    }
}
