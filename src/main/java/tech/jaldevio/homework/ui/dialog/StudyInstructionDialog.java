/*
 * A dialog in the Plane_Dialog style that, once created, shows the instruction string passed to
 * its constructor in tv_instruction and closes when btn_instruction_ok is tapped.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import tech.jaldevio.homework.R;

/**
 * Shows a homework's instruction text until the student closes it.
 */
public class StudyInstructionDialog extends Dialog {

    private final String instruction;

    public StudyInstructionDialog(Context context, String instruction) {
        super(context, R.style.Plane_Dialog);
        this.instruction = instruction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_study_instruction, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_instruction)).setText(instruction);
        view.findViewById(R.id.btn_instruction_ok).setOnClickListener(v -> dismiss());
    }
}
