// Stand-in for the pretty-dialog library's callback: run when a button or the icon is clicked.
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
