// Stand-in for the helper DialogFragment that the app's dialogs extend from the androidx.fragment.app
// package (not part of any served androidx release): a plain DialogFragment.
package androidx.fragment.app;

public class DelegateDialogFragment extends DialogFragment {
}
