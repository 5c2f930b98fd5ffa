/*
 * A dialog with no title that streams the video at the URL passed to its constructor in
 * vv_instruction. Playback starts as soon as the dialog is created, and the dialog dismisses
 * itself when playback completes or when btn_video_close is tapped.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.VideoView;

import tech.jaldevio.homework.R;

/**
 * Plays a homework's instruction video; it closes when the video ends or the student closes it.
 */
public class VideoInstructionDialog extends Dialog {

    private final String videoUrl;

    public VideoInstructionDialog(Context context, String videoUrl) {
        super(context, R.style.Plane_Dialog);
        this.videoUrl = videoUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_instruction, null);
        setContentView(view);
        VideoView video = view.findViewById(R.id.vv_instruction);
        // Uri.parse accepts any string, so an unusable URL shows up only when playback fails.
        video.setVideoURI(Uri.parse(videoUrl));
        video.setOnCompletionListener(mp -> dismiss());
        video.start();
        view.findViewById(R.id.btn_video_close).setOnClickListener(v -> dismiss());
    }
}
