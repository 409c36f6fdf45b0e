/*
 * Maps a report item to the upload of its thumbnail, giving one SendResult stream per screenshot
 * for the caller to merge.
 */
package app.module.dialog;

import app.chat.ApiClient2;
import app.chat.impl.AbstractChatUploader;
import app.chat.model3.SendResult;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Uploads one report screenshot; the report is sent once every screenshot has uploaded.
 */
public class ReportItemMapper implements Function<ReportDialog.ReportItem, ObservableSource<SendResult>> {
    public final ReportDialog owner;

    public ReportItemMapper(ReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<SendResult> apply(ReportDialog.ReportItem item) {
        // The cast requires ApiClient2.upload() to return an AbstractChatUploader; any other
        // uploader throws a ClassCastException here.
        return ((AbstractChatUploader) ApiClient2.upload()).uploadImage(item.thumbnail);
    }
}
