/*
 * Declares a DialogFragment subclass with no members, adding nothing to the base behaviour.
 */
package tech.jaldevio.homework.ui.dialog;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

}
