package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Tencent TBS's document reader view (the X5 reader core is not served): for a
 * supported document it shows the file's name, and the file's text where it is a text file.
 */
public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;
    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        ScrollView scroll = new ScrollView(context);
        text = new TextView(context);
        text.setTextColor(0xFF333333);
        text.setPadding(24, 24, 24, 24);
        scroll.addView(text);
        addView(scroll);
    }

    /** Whether the reader can show files of this extension. */
    public boolean preOpen(String extension, boolean download) {
        return extension != null && TYPES.contains(extension.toLowerCase());
    }

    /** Shows the file of the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        String shown = file.getName();
        if (file.getName().toLowerCase().endsWith(".txt")) {
            try {
                shown += "\n\n" + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                shown += "\n\n" + e.getMessage();
            }
        }
        text.setText(shown);
        if (callback != null) {
            callback.onCallBackAction(0, bundle, file.exists());
        }
    }

    public void onStop() {
        text.setText("");
    }
}
